/* Stand-in: the unit a datatransport WorkScheduler schedules (firebase datatransport, not served:
 * its TransportContext) under the name app.work.WorkSpecRequest. */
package app.work;

public class WorkSpecRequest {
}
