/*
 * Holds a tenant id and a company id per thread: each setter stores into a ThreadLocal, so a
 * getter sees only values set on the same thread and returns null otherwise.
 */
package io.zennerix.commons;

public class UserContext {

	private static ThreadLocal<String> TENANT_HOLDER = new ThreadLocal<>();

	private static ThreadLocal<String> COMPANY_HOLDER = new ThreadLocal<>();
	
	public static String tenantId() {
		return TENANT_HOLDER.get();
	}

	public static void tenantId(String tenantId) {
		TENANT_HOLDER.set(tenantId);
	}

	public static String companyId() {
		return COMPANY_HOLDER.get();
	}

	public static void companyId(String companyId) {
		COMPANY_HOLDER.set(companyId);
	}

}
