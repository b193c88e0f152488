package mosaic;

import android.annotation.TargetApi;
import android.os.Build;
import android.renderscript.Int2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Delaunay triangulation of integer points: vertices are swept in ascending x, and each triangle
 * is kept as its circumcircle.
 */
public class Triangulator {

    /**
     * One triangle, given by the indices of its vertices in the point list, with its
     * circumcircle's centre and squared radius.
     */
    public static class Circle {
        public int firstVertex;
        public int secondVertex;
        public int thirdVertex;

        public float centerX;
        public float centerY;
        public float radiusSquared;

        /**
         * The first three arguments are vertex indices and are stored in order as the first,
         * second and third vertex.
         */
        public Circle(int x1, int y1, int x2, float pointX, float pointY, float radiusSq) {
            firstVertex = x1;
            secondVertex = y1;
            thirdVertex = x2;
            centerX = pointX;
            centerY = pointY;
            radiusSquared = radiusSq;
        }
    }

    /**
     * The centre is where the perpendicular bisectors of AB and BC meet. Example: (0,0), (2,0),
     * (0,2) give centre (1,1) and radiusSquared 2.
     */
    public static Circle circumcircle(List<Int2> points, int index1, int index2, int index3) {
        float radiusSq;

        final int x1 = points.get(index1).x;
        final int y1 = points.get(index1).y;
        final int x2 = points.get(index2).x;
        final int y2 = points.get(index2).y;
        final int x3 = points.get(index3).x;
        final int y3 = points.get(index3).y;

        final float centerX;
        final float centerY;

        final int yDist1 = Math.abs(y1 - y2);
        final int yDist2 = Math.abs(y2 - y3);
        // A horizontal AB has a vertical bisector at the middle x of AB, so its slope is not used
        // and y comes from BC's bisector.
        if (yDist1 <= 0) {
            centerX = (x1 + x2) / 2f;
            centerY = (y3 + y2) / 2f - ((x3 - x2) / (float) (y3 - y2)) * (centerX - (x3 + x2) / 2f);
        } else if (yDist2 <= 0) {
            centerX = (x3 + x2) / 2f;
            centerY = (y1 + y2) / 2f - ((x2 - x1) / (float) (y2 - y1)) * (centerX - (x1 + x2) / 2f);
        } else {
            // Slope of each bisector, the negative reciprocal of its side's slope.
            final float mA = -((x2 - x1) / (float) (y2 - y1));
            final float mB = -((x3 - x2) / (float) (y3 - y2));
            final float midXAB = (x1 + x2) / 2F;
            final float midXBC = (x3 + x2) / 2F;
            final float midYAB = (y1 + y2) / 2F;
            final float midYBC = (y3 + y2) / 2F;
            centerX = (mA * midXAB - mB * midXBC + midYBC - midYAB) / (float) (mA - mB);
            // Y is taken from the bisector of the side with the larger y difference, whose smaller
            // slope magnifies rounding in centerX less.
            if (yDist1 > yDist2) {
                centerY = mA * (centerX - midXAB) + midYAB;
            } else {
                centerY = mB * (centerX - midXBC) + midYBC;
            }
        }

        // All three vertices are equidistant from the centre, so measuring from the second is
        // enough.
        radiusSq = ((x2 - centerX) * (x2 - centerX) + (y2 - centerY) * (y2 - centerY));

        return new Circle(index1, index2, index3, centerX, centerY, radiusSq);
    }

    // Removes both copies of every edge that occurs twice, in either direction.
    public static void removeDuplicateEdges(ArrayList<Integer> edges) {
        int edgeAx, edgeAy, edgeBx, edgeBy;
        int n;

        // Edges are flat pairs, so the list must have an even length. Pairs are walked from the
        // end, each compared only with the pairs before it.
        for (int i = edges.size(); i > 0; i = n) {
            // After a match the list is four shorter, so the next start is clamped to the size.
            if (i > edges.size()) {
                i = edges.size();
            }
            if (i <= 0) {
                break;
            }

            edgeAx = edges.get(i - 1);
            edgeAy = edges.get(i - 2);
            n = i - 2;
            for (int j = n; j > 0; j -= 2) {
                edgeBx = edges.get(j - 1);
                edgeBy = edges.get(j - 2);
                if ((edgeAy == edgeBy && edgeAx == edgeBx) || (edgeAy == edgeBx && edgeAx == edgeBy)) {
                    // Edge A goes first, then B; B lies at lower indices, so removing A does not
                    // shift it, and each pair is removed higher index first.
                    i--;
                    if (i < edges.size()) {
                        edges.remove(i);
                    }
                    edges.remove(n);
                    j--;
                    if (j < edges.size()) {
                        edges.remove(j);
                    }
                    edges.remove(j - 1);
                    break;
                }
            }
        }
    }

    /**
     * Subtracts n1's x from n2's, so sorting with it puts larger x first.
     */
    public static int compareByX(final List<Int2> points, Integer n1, Integer n2) {
        return points.get(n2).x - points.get(n1).x;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static Int2[] superTriangle(List<Int2> data) {
        // An empty input leaves the bounds at these sentinels; triangulate never calls this with
        // fewer than three points.
        int minx = Integer.MAX_VALUE, miny = minx, maxx = Integer.MIN_VALUE, maxy = maxx;
        for (int i = data.size() - 1; i >= 0; i--) {
            Int2 d = data.get(i);
            if (d.x < minx) {
                minx = d.x;
            }
            if (d.x > maxx) {
                maxx = d.x;
            }
            if (d.y < miny) {
                miny = d.y;
            }
            if (d.y > maxy) {
                maxy = d.y;
            }
        }

        // Vertices lie 20 times the larger span out from the box centre. Example: points over
        // 0..100 both ways give (-1950, -50), (50, 2050), (2050, -50).
        float dx = maxx - minx, dy = maxy - miny, dmax = Math.max(dx, dy);
        float midx = minx + (dx * 0.5f), midy = miny + (dy * 0.5f);

        return new Int2[]{
                new Int2((int) (midx - 20f * dmax),
                        (int) (midy - dmax)),
                new Int2((int) midx,
                        (int) (midy + 20f * dmax)),
                new Int2((int) (midx + 20f * dmax),
                        (int) (midy - dmax))
        };
    }

    /**
     * Returns a flat list of three indices into data per triangle. Appends the three
     * super-triangle points to data and leaves them there. Fewer than three points gives an empty
     * list and leaves data unchanged.
     */
    public static List<Integer> triangulate(List<Int2> data) {
        if (data.size() < 3) {
            return new ArrayList<>();
        }

        // Initialize list with ascending array indices
        Integer[] vertexIndices = new Integer[data.size()];
        for (int i = vertexIndices.length - 1; i >= 0; i--) {
            vertexIndices[i] = i;
        }

        // Order the array indices by their vertex X value.
        Arrays.sort(vertexIndices, (n1, n2) -> compareByX(data, n1, n2));

        // Calculate super triangle that encompasses all of the vertices.
        final int super1 = data.size();
        final int super2 = data.size() + 1;
        final int super3 = data.size() + 2;
        // super1 to super3 must come from the size before the append; they are the indices the
        // appended points receive.
        final Int2[] superTriangle = superTriangle(data);
        data.add(superTriangle[0]);
        data.add(superTriangle[1]);
        data.add(superTriangle[2]);

        // Initialize open/closed circumcircle lists.
        ArrayList<Circle> circlesOpen = new ArrayList<>();
        ArrayList<Circle> circlesClosed = new ArrayList<>();
        circlesOpen.add(circumcircle(data, super1, super2, super3));

        // For each vertex...
        ArrayList<Integer> edges = new ArrayList<>();
        // Indices were sorted largest x first, so walking from the end visits vertices in
        // ascending x, which closing circles below relies on.
        for (int n = vertexIndices.length - 1; n >= 0; n--) {
            int vertexIndex = vertexIndices[n];

            // Check each open circumcircle and close it if it passed the X axis.
            for (int i = circlesOpen.size() - 1; i >= 0; i--) {
                Circle circle = circlesOpen.get(i);

                // If the vertex is to the right of the circle, by definition there
                // will be no further vertices that will fall inside of it. Close it
                // (it belongs to the final triangulation).
                float dx = data.get(vertexIndex).x - circle.centerX;
                // Later vertices have at least this x, so none can fall inside once this one is
                // past the circle's right edge.
                if (dx > 0f && dx * dx > circle.radiusSquared) {
                    circlesClosed.add(circle);
                    circlesOpen.remove(i);
                }
                // If the vertex is inside of this triangle, we can add its edges to
                // the overall edge list.
                else {
                    float dy = data.get(vertexIndex).y - circle.centerY;
                    // A vertex on or marginally outside the circle still counts as inside, so
                    // cocircular points also remove the triangle.
                    if ((dx * dx + dy * dy) - circle.radiusSquared > 9.536743E-7f) {
                        continue;
                    }

                    // Triangles cannot share common edges with the same
                    // orientation. If a later triangle has already claimed
                    // an edge when we close a later triangle, we'll remove
                    // that edge from the list, leaving a hole in the overall
                    // mesh that will be later 'fixed' by another circumcircle.
                    // Additionally, if the added edges have dual facing
                    // winding, they will cancel each other out, leaving a
                    // hole in the mesh that will eventually be 'filled'
                    // by another open triangle that contains it.
                    edges.add(circle.firstVertex);
                    edges.add(circle.secondVertex);
                    edges.add(circle.secondVertex);
                    edges.add(circle.thirdVertex);
                    edges.add(circle.thirdVertex);
                    edges.add(circle.firstVertex);

                    circlesOpen.remove(i);
                }
            }

            // What remains after dropping shared edges is the outline of the hole left by the
            // removed triangles.
            removeDuplicateEdges(edges);

            // Add new triangles for each edge.
            for (int j = edges.size(); j > 0; ) {
                j--;
                int t2 = edges.get(j);
                j--;
                int t1 = edges.get(j);
                circlesOpen.add(circumcircle(data, t1, t2, vertexIndex));
            }

            edges.clear();
        }

        // Close any remaining open circumcircles. Open circles will only exist
        // by definition where their vertices are the convex hull of the mesh
        // (the outer triangle edges).
        for (int i = circlesOpen.size() - 1; i >= 0; i--) {
            circlesClosed.add(circlesOpen.get(i));
        }
        circlesOpen.clear();

        // Finish off the last cleanup step by creating a list of triangle
        // indices from the circumcircles we have (now all closed).
        ArrayList<Integer> result = new ArrayList<>();
        for (int i = circlesClosed.size() - 1; i >= 0; i--) {
            Circle circle = circlesClosed.get(i);
            // Skip triangles that use a vertex of the super triangle.
            if (circle.firstVertex < super1 && circle.secondVertex < super1 && circle.thirdVertex < super1) {
                result.add(circle.firstVertex);
                result.add(circle.secondVertex);
                result.add(circle.thirdVertex);
            }
        }

        return result;
    }
}
