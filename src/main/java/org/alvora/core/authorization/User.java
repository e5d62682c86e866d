/*
 * Mutable bean for a user: an id, a name and a list of Group objects, through which the user
 * reaches each group's Authority list.
 */
package org.alvora.core.authorization;

import java.util.ArrayList;
import java.util.List;

/**
 * A user and the groups it belongs to.
 */
public class User {

    private Long id;
    private String userName;
    /**
     * Starts empty and is returned as is, so callers change the stored list directly; setGroups
     * replaces it by reference.
     */
    private List<Group> groups = new ArrayList<>();

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(final String userName) {
        this.userName = userName;
    }

    public List<Group> getGroups() {
        return groups;
    }

    public void setGroups(final List<Group> groups) {
        this.groups = groups;
    }
}
