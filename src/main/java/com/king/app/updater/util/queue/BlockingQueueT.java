/*
 * Holds DownAppBean items in a LinkedBlockingQueue. produce appends an item and consume returns
 * the head item, while clearProduce empties the queue and swaps in a new one.
 */
package com.king.app.updater.util.queue;

import com.king.app.updater.http.DownAppBean;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class BlockingQueueT {

    BlockingQueue<DownAppBean> basket = new LinkedBlockingQueue<>();


    //生产
    public void produce(DownAppBean string) throws InterruptedException {
        basket.put(string);
    }

    //清除队列
    public void clearProduce() throws InterruptedException {
        basket.clear();
        basket = new LinkedBlockingQueue<>();
    }

    //消费
    public DownAppBean consume() throws InterruptedException {
        // When the queue is empty, this returns null instead of blocking in take.
        if (basket.isEmpty()) {
            return null;
        } else {
            return basket.take();
        }

    }

}
