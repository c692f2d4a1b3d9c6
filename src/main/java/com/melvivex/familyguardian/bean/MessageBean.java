/*
 * Declares an empty type with no fields or methods.
 */
package com.melvivex.familyguardian.bean;

public class MessageBean {
}
