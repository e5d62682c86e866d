/*
 * Mutable bean holding an authority's id and name, which Group instances list; nothing here checks
 * or constrains either value.
 */
package org.alvora.core.authorization;

/**
 * An authority that groups grant.
 */
public class Authority {

    private Long id;
    private String authorityName;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public String getAuthorityName() {
        return authorityName;
    }

    public void setAuthorityName(final String authorityName) {
        this.authorityName = authorityName;
    }
}
