/*
 * Contract for reporting how a Message-based operation ended: success and failure each have two
 * overloads, plus cancel and retry.
 */
package com.fenrora.cellar.base;

import android.os.Message;

public interface MessageCallback {
    void onSuccess(Message msg);

    void onSuccess(Message msg, int taskId);

    void onFailure(Message msg);

    void onFailure(Message msg, int statusCode);

    // 操作取消调用
    void onCancel(Message msg);

    // 重试
    void onRetry(Message msg);
}
