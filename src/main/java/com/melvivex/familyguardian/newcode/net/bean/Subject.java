/*
 * Holds a subject's id and name plus a select flag, the only settable field, which starts false.
 */
package com.melvivex.familyguardian.newcode.net.bean;

public class Subject {

    private long id;
    private String name;
    private boolean select;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
