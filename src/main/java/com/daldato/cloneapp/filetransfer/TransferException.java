/*
 * Checked error for bad transfer data, unknown payloads or failed installs.
 */
package com.daldato.cloneapp.filetransfer;

public class TransferException extends Exception {
    public TransferException(String message) {
        super(message);
    }
}
