package pro.capture.screenshot.component.mosaic;

import android.annotation.TargetApi;
import android.os.Build;
import android.renderscript.Int2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Incremental circumcircle triangulation of integer points. Points are inserted in x order, and
 * each insert replaces every triangle whose circumcircle holds it.
 */
class Triangulator {

    // This function computes the circumcenter of a triangle
    // defined by the vertices p1, p2 and p3.
    private static Circumcircle circumcircle(List<Int2> vertices, int p1, int p2, int p3) {
        int x1 = vertices.get(p1).x;
        int y1 = vertices.get(p1).y;
        int x2 = vertices.get(p2).x;
        int y2 = vertices.get(p2).y;
        int x3 = vertices.get(p3).x;
        int y3 = vertices.get(p3).y;

        // Check for coincidental vertices.

        // The usual case: no coincidental vertices.
        int fabsy1y2 = Math.abs(y1 - y2);
        int fabsy2y3 = Math.abs(y2 - y3);

        float xc, yc;
        // When y1 == y2, the bisector of p1-p2 is the vertical line x = (x1+x2)/2, so xc comes
        // from it and yc from the other bisector. The y2 == y3 branch works the same way. Three
        // points on one line give equal or infinite slopes and a non-finite center.
        if (fabsy1y2 <= 0) {
            float m2 = -((float) (x3 - x2) / (y3 - y2));
            float mx2 = (x2 + x3) / 2f;
            float my2 = (y2 + y3) / 2f;
            xc = (x2 + x1) / 2f;
            yc = m2 * (xc - mx2) + my2;
        } else if (fabsy2y3 <= 0) {
            float m1 = -((float) (x2 - x1) / (y2 - y1));
            float mx1 = (x1 + x2) / 2f;
            float my1 = (y1 + y2) / 2f;
            xc = (x3 + x2) / 2f;
            yc = m1 * (xc - mx1) + my1;
        } else {
            float m1 = -((float) (x2 - x1) / (y2 - y1));
            float m2 = -((float) (x3 - x2) / (y3 - y2));
            float mx1 = (x1 + x2) / 2f;
            float mx2 = (x2 + x3) / 2f;
            float my1 = (y1 + y2) / 2f;
            float my2 = (y2 + y3) / 2f;
            xc = (m1 * mx1 - m2 * mx2 + my2 - my1) / (m1 - m2);
            // yc comes from the bisector across the larger y gap, because that bisector has the
            // smaller slope.
            yc = fabsy1y2 > fabsy2y3 ?
                    m1 * (xc - mx1) + my1 :
                    m2 * (xc - mx2) + my2;
        }

        float dx = x2 - xc;
        float dy = y2 - yc;
        // The squared radius is measured to p2. p1 and p3 lie at the same distance up to float
        // rounding.
        return new Circumcircle(p1, p2, p3, xc, yc, dx * dx + dy * dy);
    }


    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private static Int2[] superTriangle(List<Int2> vertices) {
        int xMin = Integer.MAX_VALUE;
        int yMin = Integer.MAX_VALUE;
        int xMax = Integer.MIN_VALUE;
        int yMax = Integer.MIN_VALUE;

        for (int i = vertices.size() - 1; i >= 0; i--) {
            Int2 v = vertices.get(i);
            if (v.x < xMin) xMin = v.x;
            if (v.x > xMax) xMax = v.x;
            if (v.y < yMin) yMin = v.y;
            if (v.y > yMax) yMax = v.y;
        }

        float dx = xMax - xMin;
        float dy = yMax - yMin;
        float dMax;

        if (dx > dy) {
            dMax = dx;
        } else {
            dMax = dy;
        }

        float midX = xMin + dx * 0.5f;
        float midY = yMin + dy * 0.5f;

        return new Int2[]{
                new Int2((int) (midX - 20 * dMax), (int) (midY - dMax)),
                new Int2((int) midX, (int) (midY + 20 * dMax)),
                new Int2((int) (midX + 20 * dMax), (int) (midY - dMax))
        };
    }

    /**
     * Returns vertex indices, three per triangle, keeping only triangles that use none of the
     * supertriangle's vertices. Fewer than three points give an empty list. The three
     * supertriangle vertices are appended to the caller's list at n, n+1 and n+2 and are left
     * there.
     */
    static List<Integer> triangulate(List<Int2> vertices) {
        int n = vertices.size();

        // Fewer than three vertices cannot form a triangle.
        if (n < 3) {
            return new ArrayList<>();
        }

        // Make an array of indices into the vertex array, sorted by the
        // vertices' x-position.
        Integer[] indices = new Integer[n];
        for (int i = n - 1; i >= 0; i--) indices[i] = i;
        // Sorts by descending x. The loop below walks from the end, so points are inserted in
        // ascending x, and the closing test relies on that order.
        Arrays.sort(indices, (lhs, rhs) -> compareByX(vertices, lhs, rhs));

        Int2[] st = superTriangle(vertices);
        vertices.add(st[0]);
        vertices.add(st[1]);
        vertices.add(st[2]);

        // Initialize the open list (containing the supertriangle and nothing else).
        List<Circumcircle> open = new ArrayList<>();
        open.add(circumcircle(vertices, n, n + 1, n + 2));

        // Initialize the closed list (which is empty right now).
        List<Circumcircle> closed = new ArrayList<>();

        // Incrementally add each vertex to the mesh.
        ArrayList<Integer> edges = new ArrayList<>();

        for (int i = indices.length - 1; i >= 0; i--) {
            int c = indices[i];

            // For each open triangle, check to see if the current point is
            // inside it's circumcircle. If it is, remove the triangle and add
            // it's edges to an edge list.
            for (int j = open.size() - 1; j >= 0; j--) {
                Circumcircle ox = open.get(j);

                // If this point lies to the right (+x) of this triangle's
                // entire circumcircle, then this triangle will never contain
                // any other points in the set, so remove this from the open
                // list, adding it to the closed list.
                float dx = vertices.get(c).x - ox.centerX;
                // This holds only because later points never have a smaller x. A circle lying
                // wholly left of this point can hold none of them.
                if (dx > 0.0f && dx * dx > ox.radiusSquared) {
                    closed.add(ox);
                    open.remove(j);
                    continue;
                }

                float dy = vertices.get(c).y - ox.centerY;
                // Points within this small tolerance outside the circle still count as inside.
                if (dx * dx + dy * dy - ox.radiusSquared > 9.536743e-07f) {
                    continue;
                }

                // This triangle contains this point, so it is inside,
                // remove it from the open list and add it's edges
                // to the edge list.

                edges.add(ox.vertexA);
                edges.add(ox.vertexB);
                edges.add(ox.vertexB);
                edges.add(ox.vertexC);
                edges.add(ox.vertexC);
                edges.add(ox.vertexA);
                open.remove(j);
            }

            // Edges shared by two removed triangles lie inside the cavity. Dropping them leaves
            // the cavity's boundary, which the loop below joins to c.
            removeDuplicateEdges(edges);

            // Add a new triangle for each edge.
            int e = edges.size();
            while (e > 0) {
                int b = edges.get(--e);
                int a = edges.get(--e);

                open.add(circumcircle(vertices, a, b, c));
            }

            edges.clear();
        }
        // Copy any remaining open triangles to the closed list, and then
        // remove any triangles that share a vertex with the supertriangle.
        for (int i = open.size() - 1; i >= 0; i--) {
            closed.add(open.get(i));
        }
        open.clear();

        List<Integer> triangles = new ArrayList<>();

        for (int i = closed.size() - 1; i >= 0; i--) {
            Circumcircle cx = closed.get(i);

            // Indices n and above belong to the supertriangle.
            if (cx.vertexA < n && cx.vertexB < n && cx.vertexC < n) {
                triangles.add(cx.vertexA);
                triangles.add(cx.vertexB);
                triangles.add(cx.vertexC);
            }
        }
        return triangles;
    }

    private static void removeDuplicateEdges(ArrayList<Integer> edges) {
        // Remove any edges that have been duplicated.

        int n = edges.size();

        // Scans edges from the end and compares each with earlier ones in either direction. A
        // match removes both copies.
        outer:
        while (n > 0) {
            // Pop an edge off the list.
            while (n > edges.size()) {
                n--;
            }
            if (n <= 0) {
                break;
            }
            int b = edges.get(--n);
            int a = edges.get(--n);

            // Test to see if any other edge in the list is the same edge.
            for (int m = n; m > 0; ) {
                // Compare the edges.
                int z = edges.get(--m);
                int y = edges.get(--m);

                if (b == y && a == z || b == z && a == y) {
                    // The edges are identical, so remove them from the edge array.

                    if (n + 1 < edges.size()) {
                        // Higher positions go first (n+1, n, then m+1, m, with m < n), so the
                        // positions still to be removed do not shift.
                        edges.remove(n + 1);
                    }
                    edges.remove(n);
                    if (m + 1 < edges.size()) {
                        edges.remove(m + 1);
                    }
                    edges.remove(m);
                    continue outer;
                }
            }
        }
    }

    private static int compareByX(List<Int2> vertices, Integer lhs, Integer rhs) {
        // rhs minus lhs orders the indices by descending x.
        return vertices.get(rhs).x - vertices.get(lhs).x;
    }

    private static class Circumcircle {
        int vertexA;
        int vertexB;
        int vertexC;
        float centerX;
        float centerY;
        /**
         * Holds the squared radius, as does the constructor's radius parameter.
         */
        float radiusSquared;

        private Circumcircle(int a, int b, int c, float x, float y, float radius) {
            vertexA = a;
            vertexB = b;
            vertexC = c;
            centerX = x;
            centerY = y;
            radiusSquared = radius;
        }
    }
}
