/*
 * Callback pair for a list request: onItemSuccess takes the parsed ItemResponse, and onItemError
 * takes the ItemException that describes the failure.
 */
package com.zenvarix.daka.interfaces;

import com.zenvarix.daka.exeptions.ItemException;
import com.zenvarix.daka.responses.ItemResponse;

/**
 * Receives the parsed result of a list request.
 */
public interface ItemCallback {
    void onItemSuccess(ItemResponse response);

    void onItemError(ItemException error);
}
