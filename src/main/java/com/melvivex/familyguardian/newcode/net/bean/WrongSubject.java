/*
 * Wraps a list of Subject objects in a single field.
 */
package com.melvivex.familyguardian.newcode.net.bean;

import java.util.List;

public class WrongSubject {

    private List<Subject> subjectList;

    public List<Subject> getSubjectList() {
        return subjectList;
    }
}
