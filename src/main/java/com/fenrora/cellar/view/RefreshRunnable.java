/*
 * Runnable that, when run, makes the countdown view held by the given task show that view's
 * current remainingSeconds.
 */
package com.fenrora.cellar.view;

class RefreshRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        holder.owner.showRemaining(holder.owner.remainingSeconds);
    }

    RefreshRunnable(Magic_CountdownView.CountdownTask task)
    {
        holder = task;
    }

    private final Magic_CountdownView.CountdownTask holder;
}
