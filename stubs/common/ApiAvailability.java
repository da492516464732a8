// Stand-in for the Play services availability service that app/sync is handed.
package common;

public class ApiAvailability extends ApiAvailabilityBase {
}
