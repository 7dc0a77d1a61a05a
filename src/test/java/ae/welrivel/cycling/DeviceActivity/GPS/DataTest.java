package ae.welrivel.cycling.DeviceActivity.GPS;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

/** The ride totals kept in Data, fed the way GpsServices and the recording screen feed them. */
public class DataTest {

    private int updates;

    @Test
    public void rideTotalsSurviveTheDataPreference() {
        Data data = new Data(() -> updates++);
        data.setStarted(true);
        data.setRunning(true);
        data.setFirstTime(true);
        data.setStartDate("2021-03-12T07:00:00Z");

        // Fixes: metres from the last kept point, speed in m/s, altitude in metres.
        double[][] fixes = {{100, 5, 12.5}, {150, 10, 20.0}, {250, 0, 15.0}};
        for (int i = 0; i < fixes.length; i++) {
            data.setFirstTime(false);
            data.addDistance(fixes[i][0]);
            Coordinates point = new Coordinates();
            point.setLatitude(25.0 + i / 1000.0);
            point.setLongitude(55.0);
            data.addCoordinate(point);
            data.addElevation(fixes[i][2]);
            data.setCurSpeed(fixes[i][1]);
            data.update();
        }
        data.setTime(200_000);
        // One stop of 20 s; the stopped-time tasks queued behind it report 0.
        data.setTimeStopped(20);
        data.setTimeStopped(0);
        data.setTimeStopped(0);

        assertEquals(3, updates);
        assertEquals(0.5, data.getDistance() / 1000, 1e-9);
        assertEquals(36.0, data.getMaxSpeed(), 1e-9);
        // 0.5 km over 180 s of moving time.
        assertEquals(10.0, data.getAverageSpeed(), 1e-9);
        assertEquals(20.0, data.getMaxElavation(), 1e-9);
        // The live save resends from the last uploaded point (FINAL_COUNT 2 gives index 1).
        assertEquals(2, data.getBalanceCoordinates(1).size());
        assertEquals(25.001, data.getBalanceCoordinates(1).get(0).getLatitude(), 1e-9);

        Data stored = new Gson().fromJson(new Gson().toJson(data), Data.class);
        stored.update();
        assertEquals(3, updates);
        assertEquals(500.0, stored.getDistance(), 1e-9);
        assertEquals(36.0, stored.getMaxSpeed(), 1e-9);
        assertEquals(10.0, stored.getAverageSpeed(), 1e-9);
        assertEquals(20.0, stored.getMaxElavation(), 1e-9);
        assertEquals(3, stored.getCoordinates().size());
        assertEquals(3, stored.getSpeedValues().size());
        assertEquals(200_000, stored.getTime());
        assertEquals("2021-03-12T07:00:00Z", stored.getStartDate());
    }
}
