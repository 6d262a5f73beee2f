/*
 * Declares four callbacks for a task that reports a start, integer progress updates, and a final
 * success or error.
 */
package com.lanrifen.base.update;

public interface UpdateProgressListener {
    /**
     * 开始
     */
    void start();

    /**
     * 更新进度
     */
    void update(int progress);

    /**
     * 成功
     */
    void success();

    /**
     * 错误
     */
    void error();
}
