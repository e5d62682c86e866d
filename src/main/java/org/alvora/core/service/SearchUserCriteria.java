package org.alvora.core.service;

/**
 * What a search for users compares; null fields are not compared.
 */
public class SearchUserCriteria {

    private String userName;
    private String groupName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(final String userName) {
        this.userName = userName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(final String groupName) {
        this.groupName = groupName;
    }
}
