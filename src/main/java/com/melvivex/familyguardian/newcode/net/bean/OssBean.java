/*
 * Read-only storage access settings: bucket name, read url, endpoint, an access key id and secret,
 * and a token. All are strings, with getters only and no setters or constructor.
 */
package com.melvivex.familyguardian.newcode.net.bean;

public class OssBean {

    private String bucketName;
    private String readUrl;
    private String endpoint;
    private String accessKeyId;
    private String accessKeySecret;
    private String stsToken;

    public String getBucketName() {
        return bucketName;
    }

    public String getReadUrl() {
        return readUrl;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getStsToken() {
        return stsToken;
    }
}
