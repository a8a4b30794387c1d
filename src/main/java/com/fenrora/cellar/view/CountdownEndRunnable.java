/*
 * Posted to the view's handler by a countdown thread that has run out; clearing running there lets
 * a later setTargetTime or reattach start a fresh thread.
 */
package com.fenrora.cellar.view;

class CountdownEndRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        // Only clears the owner's running flag.
        holder.owner.setRunning(false);
    }

    CountdownEndRunnable(Magic_CountdownView.CountdownTask task)
    {
        holder = task;
    }

    private final Magic_CountdownView.CountdownTask holder;
}
