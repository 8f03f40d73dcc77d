/*
 * Runs on the UI thread to update the auth code button. A positive count shows the remaining
 * seconds; zero or below sets a fixed label and enables the button again.
 */
package com.brivevex.tutushop.ui;

class RemainTimeUpdater2 implements Runnable
{
    final RemainTimeListener outer;
    final int remainSeconds;

    RemainTimeUpdater2(RemainTimeListener listener, int i)
    {
        super();
        outer = listener;
        remainSeconds = i;
    }

    @Override
    public void run()
    {
        if(remainSeconds > 0)
        {
            outer.register.authCodeButton.setText("\u5269\u4F59" + remainSeconds + "\u79D2");
            return;
        } else
        {
            outer.register.authCodeButton.setText("\u83B7\u53D6");
            outer.register.authCodeButton.setEnabled(true);
            return;
        }
    }
}
