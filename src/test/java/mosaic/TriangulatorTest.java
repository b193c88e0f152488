package mosaic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.renderscript.Int2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The mosaic job splits an image into the triangles of its sample points. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TriangulatorTest {

    @Test
    public void squareSplitsIntoTwoTrianglesOverItsOwnPoints() {
        List<Int2> points = new ArrayList<>(Arrays.asList(
                new Int2(0, 0), new Int2(100, 0), new Int2(100, 100), new Int2(0, 100)));

        List<Integer> triangles = Triangulator.triangulate(points);

        assertEquals(6, triangles.size());
        HashSet<Integer> used = new HashSet<>(triangles);
        assertEquals(new HashSet<>(Arrays.asList(0, 1, 2, 3)), used);
        // The super triangle is appended to the input and never referenced by the result.
        assertEquals(7, points.size());
        // The two triangles cover the square: their areas add up to 100 * 100.
        double area = 0;
        for (int i = 0; i < 6; i += 3) {
            Int2 a = points.get(triangles.get(i)), b = points.get(triangles.get(i + 1)), c = points.get(triangles.get(i + 2));
            area += Math.abs((b.x - a.x) * (c.y - a.y) - (c.x - a.x) * (b.y - a.y)) / 2.0;
        }
        assertEquals(10000.0, area, 0.001);
    }

    @Test
    public void fewerThanThreePointsGiveNoTriangleAndLeaveInputAlone() {
        List<Int2> points = new ArrayList<>(Arrays.asList(new Int2(0, 0), new Int2(5, 5)));

        assertTrue(Triangulator.triangulate(points).isEmpty());
        assertEquals(2, points.size());
    }
}
