package com.cyveto.mathfun.datasync;

import com.google.gson.Gson;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Holder serialized with Gson as the whole pending-call queue; items are replayed in insertion
 * order.
 */
public class RankQueue {
    Queue<RankVariablesQueue> rankVariablesQueue = new LinkedList<RankVariablesQueue>();

    /**
     * Reads the queue stored as JSON under "RankQueue"; Gson gives null for a queue that was
     * never stored, and that is read as a new, empty queue.
     */
    public static RankQueue fromJson(String json)
    {
        RankQueue queue = new Gson().fromJson(json, RankQueue.class);
        return queue == null ? new RankQueue() : queue;
    }

    public void setRankVariablesQueue (Queue<RankVariablesQueue> rankVariablesQueue)
    {
        // Keeps the given queue itself, so later changes to it show here.
        this.rankVariablesQueue=rankVariablesQueue;
    }

    public Queue<RankVariablesQueue> getRankVariablesQueue()
    {
        return rankVariablesQueue;
    }
}
