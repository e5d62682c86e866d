/*
 * Mutable bean for one role of a system-of-record person: a title, start and end dates and a
 * termination reason, with no checks linking these values.
 */
package org.alvora.core.domain.sor;

import java.util.Date;

/**
 * A role of a system-of-record person.
 */
public class SorRole {

    private Long id;
    private String title;
    private Date startDate;
    /**
     * Nothing here requires endDate to come after startDate, and either date may be null.
     */
    private Date endDate;
    /**
     * Free text with no tie to endDate; a reason may be set while endDate is still null.
     */
    private String terminationReason;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(final Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(final Date endDate) {
        this.endDate = endDate;
    }

    public String getTerminationReason() {
        return terminationReason;
    }

    public void setTerminationReason(final String terminationReason) {
        this.terminationReason = terminationReason;
    }
}
