/*
 * Mutable bean for a group: an id, a name and a list of Authority objects, which User instances
 * reach through their own group lists.
 */
package org.alvora.core.authorization;

import java.util.ArrayList;
import java.util.List;

/**
 * A group and the authorities it grants.
 */
public class Group {

    private Long id;
    private String groupName;
    /**
     * Starts as an empty ArrayList and the getter returns this very list, so callers edit it in
     * place; setAuthorities swaps in whatever list it is given.
     */
    private List<Authority> authorities = new ArrayList<>();

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(final String groupName) {
        this.groupName = groupName;
    }

    public List<Authority> getAuthorities() {
        return authorities;
    }

    public void setAuthorities(final List<Authority> authorities) {
        this.authorities = authorities;
    }
}
