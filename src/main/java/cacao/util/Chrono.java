/*
 * Counts elapsed time as milliseconds: start schedules a task that raises the shared counter each
 * tick, and getMilliseconde reads it.
 */
package cacao.util;

import java.util.Timer;
import java.util.TimerTask;

public class Chrono {

    private final Timer timer;
    private volatile long milli=0;
    private final boolean isStart=false;
    
    public Chrono(){
        // A daemon timer thread does not keep the JVM running.
        timer = new Timer(true);
    }
    
    public void start(){
        timer.schedule(new TimerTask(){

            @Override
            public void run() {
                milli++;
            }
        }, 1, 1);
    }
    
    public long getMilliseconde(){
        return milli;
    }
            
}
