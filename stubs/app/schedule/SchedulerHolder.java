/* Stand-in: the datatransport object holding its WorkScheduler (not served) under the name
 * app.schedule.SchedulerHolder. */
package app.schedule;

public class SchedulerHolder {
    public Object scheduler;
}
