package com.cyveto.mathfun.datasync;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Holder serialized with Gson as the whole pending-call queue; items are replayed in insertion
 * order.
 */
public class RankQueue {
    Queue<RankVariablesQueue> rankVariablesQueue = new LinkedList<RankVariablesQueue>();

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
