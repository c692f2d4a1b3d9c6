/*
 * Holds two strings, kfQrcode and kuhe, each stored and returned unchanged with no validation;
 * both stay null until set.
 */
package com.melvivex.familyguardian.newcode.net.bean;

public class CustomerService {
    private String kfQrcode;
    private String kuhe;

    public String getKfQrcode() {
        return kfQrcode;
    }

    public void setKfQrcode(String kfQrcode) {
        this.kfQrcode = kfQrcode;
    }

    public String getKuhe() {
        return kuhe;
    }

    public void setKuhe(String kuhe) {
        this.kuhe = kuhe;
    }
}
