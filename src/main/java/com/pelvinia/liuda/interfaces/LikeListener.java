/*
 * Reports the like state after a like tap, true when liked.
 */
package com.pelvinia.liuda.interfaces;

/**
 * 点赞结果回调
 */
public interface LikeListener {

    void likeClick(boolean liked);
}
