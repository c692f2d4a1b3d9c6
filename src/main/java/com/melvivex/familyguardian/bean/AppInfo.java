/*
 * Declares an empty class in the bean package, with no fields or methods.
 */
package com.melvivex.familyguardian.bean;

public class AppInfo {
}
