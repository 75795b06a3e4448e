/*
 * Checked exception that carries only a message, handed to ItemCallback.onItemError when a list
 * request fails.
 */
package com.zenvarix.daka.exeptions;

/**
 * A list request that failed.
 */
public class ItemException extends Exception {
    public ItemException(String message) {
        super(message);
    }
}
