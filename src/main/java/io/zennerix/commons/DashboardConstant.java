/*
 * Shared constants: the default page size and a default password string.
 */
package io.zennerix.commons;

/**
 * Constant
 */
public final class DashboardConstant {

    public static final int PAGE_SIZE = 10;
    public static final String DEFAULT_PASSWORD = "123456";

}
