/*
 * Checked exception with no fields and only the implicit no-argument constructor.
 */
package com.selnovel.framework.server.exception.repository;

public class SpartanPersistenceException extends Exception {
}
