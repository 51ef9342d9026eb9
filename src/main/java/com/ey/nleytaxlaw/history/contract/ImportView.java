/*
 * Declares the import steps on a view: import a file or a record, finish with two long values, or
 * cancel with a message.
 */
package com.ey.nleytaxlaw.history.contract;

public interface ImportView extends LoadingView{
    void importFile(String content, long type);
    void importRecord(String name, String content, String type);
    void finishImport(long type, long extractNewConsumedTokens);
    void cancelImport(String msg);
}
