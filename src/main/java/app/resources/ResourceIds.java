/*
 * Holds fixed integer data and no behaviour: int constants named ID_ plus a letter and an optional
 * digit, then int arrays named attrs_ plus a short suffix. The only run-time work is the class
 * initializer, which builds each array once, in declaration order; every reader then shares that
 * one instance. The constants are small non-negative numbers from 0 to 61, while the array
 * elements are far larger values. The code itself never ties a given constant to a given array, so
 * any pairing is made by the code that reads these fields. No call order is required, and any
 * member can be read at any time.
 */
package app.resources;

/**
 * Styleable attribute arrays and the attribute indices into them.
 */
public final class ResourceIds {
    /**
     * Each ID_ field is a constant variable in the Java sense: a static final primitive with a
     * constant initializer. javac copies its value into every class that reads it. A changed
     * number here therefore has no effect on callers that are already compiled until they are
     * rebuilt, and reading such a field does not by itself start initialization of this class. The
     * fields are declared in name order, uppercase before lowercase, not in value order. From
     * ID_A0 = 11 to ID_Z0 = 36 the 0 names rise by one per letter, so Z, which is 25 letters after
     * A, gives 11 + 25 = 36.
     */
    public static final int ID_A0 = 11;
    /**
     * The 1 names form short runs that each restart at 0. ID_A1 and ID_B1 give 0 and 1, ID_F1 to
     * ID_H1 give 0 to 2, ID_P1 to ID_S1 give 0 to 3, and ID_X1 to ID_Z1 give 0 to 2.
     */
    public static final int ID_A1 = 0;
    /**
     * ID_A3 to ID_G3 rise from 3 to 9, one per letter. ID_J3 restarts at 0 and ID_K3 is 2, so no 3
     * name in that stretch holds 1. ID_L3 to ID_Z3 then climb from 3, and Z is 14 letters after L,
     * so ID_Z3 = 3 + 14 = 17.
     */
    public static final int ID_A3 = 3;
    /**
     * ID_A4 = 8 through ID_Q4 = 24 rise one per letter, since Q is 16 letters after A and 8 + 16 =
     * 24. The next uppercase 4 name is ID_S4, which restarts at 0 and reaches ID_Z4 = 7.
     */
    public static final int ID_A4 = 8;
    /**
     * The uppercase 5 names form one unbroken run, 18 for A and 19 for B, so ID_Z5 = 18 + 25 = 43.
     * The lowercase 6 names carry the same count on from ID_a6 = 44.
     */
    public static final int ID_A5 = 18;
    /**
     * ID_A6 to ID_C6 hold 4 to 6 and stand apart from the lowercase 6 names, which hold either the
     * run that follows ID_Z5 or short runs restarting at 0.
     */
    public static final int ID_A6 = 4;
    public static final int ID_B0 = 12;
    public static final int ID_B1 = 1;
    /**
     * ID_B2 = 0 opens a run that ID_C2 to ID_K2 continue with 1 to 9. ID_M2 to ID_Q2 restart at 0
     * and reach 4, but ID_R2 is 8 and ID_S2 is 9, so no name in that stretch holds 5, 6 or 7.
     */
    public static final int ID_B2 = 0;
    public static final int ID_B3 = 4;
    public static final int ID_B4 = 9;
    public static final int ID_B5 = 19;
    public static final int ID_B6 = 5;
    public static final int ID_C0 = 13;
    public static final int ID_C2 = 1;
    public static final int ID_C3 = 5;
    public static final int ID_C4 = 10;
    public static final int ID_C5 = 20;
    public static final int ID_C6 = 6;
    /**
     * The single-letter names count too: ID_D to ID_J give 0 to 6, ID_M to ID_X give 0 to 11, and
     * ID_Z is 0 alone. Many fields share a value. ID_A1, ID_B2, ID_D, ID_F1 and ID_M are all 0, so
     * a number alone cannot show which field it came from. A switch that used two of these equal
     * constants as case labels would not compile.
     */
    public static final int ID_D = 0;
    public static final int ID_D0 = 14;
    public static final int ID_D2 = 2;
    public static final int ID_D3 = 6;
    public static final int ID_D4 = 11;
    public static final int ID_D5 = 21;
    public static final int ID_E = 1;
    public static final int ID_E0 = 15;
    public static final int ID_E2 = 3;
    public static final int ID_E3 = 7;
    public static final int ID_E4 = 12;
    public static final int ID_E5 = 22;
    public static final int ID_F = 2;
    public static final int ID_F0 = 16;
    public static final int ID_F1 = 0;
    public static final int ID_F2 = 4;
    public static final int ID_F3 = 8;
    public static final int ID_F4 = 13;
    public static final int ID_F5 = 23;
    public static final int ID_G = 3;
    public static final int ID_G0 = 17;
    public static final int ID_G1 = 1;
    public static final int ID_G2 = 5;
    public static final int ID_G3 = 9;
    public static final int ID_G4 = 14;
    public static final int ID_G5 = 24;
    public static final int ID_H = 4;
    public static final int ID_H0 = 18;
    public static final int ID_H1 = 2;
    public static final int ID_H2 = 6;
    public static final int ID_H4 = 15;
    public static final int ID_H5 = 25;
    public static final int ID_I = 5;
    public static final int ID_I0 = 19;
    public static final int ID_I2 = 7;
    public static final int ID_I4 = 16;
    public static final int ID_I5 = 26;
    public static final int ID_J = 6;
    public static final int ID_J0 = 20;
    public static final int ID_J2 = 8;
    public static final int ID_J3 = 0;
    public static final int ID_J4 = 17;
    public static final int ID_J5 = 27;
    public static final int ID_K0 = 21;
    public static final int ID_K2 = 9;
    public static final int ID_K3 = 2;
    public static final int ID_K4 = 18;
    public static final int ID_K5 = 28;
    public static final int ID_L0 = 22;
    public static final int ID_L3 = 3;
    public static final int ID_L4 = 19;
    public static final int ID_L5 = 29;
    public static final int ID_M = 0;
    public static final int ID_M0 = 23;
    public static final int ID_M2 = 0;
    public static final int ID_M3 = 4;
    public static final int ID_M4 = 20;
    public static final int ID_M5 = 30;
    public static final int ID_N = 1;
    public static final int ID_N0 = 24;
    public static final int ID_N2 = 1;
    public static final int ID_N3 = 5;
    public static final int ID_N4 = 21;
    public static final int ID_N5 = 31;
    public static final int ID_O = 2;
    public static final int ID_O0 = 25;
    public static final int ID_O2 = 2;
    public static final int ID_O3 = 6;
    public static final int ID_O4 = 22;
    public static final int ID_O5 = 32;
    public static final int ID_P = 3;
    public static final int ID_P0 = 26;
    public static final int ID_P1 = 0;
    public static final int ID_P2 = 3;
    public static final int ID_P3 = 7;
    public static final int ID_P4 = 23;
    public static final int ID_P5 = 33;
    public static final int ID_Q = 4;
    public static final int ID_Q0 = 27;
    public static final int ID_Q1 = 1;
    public static final int ID_Q2 = 4;
    public static final int ID_Q3 = 8;
    public static final int ID_Q4 = 24;
    public static final int ID_Q5 = 34;
    public static final int ID_R = 5;
    public static final int ID_R0 = 28;
    public static final int ID_R1 = 2;
    public static final int ID_R2 = 8;
    public static final int ID_R3 = 9;
    public static final int ID_R5 = 35;
    public static final int ID_S = 6;
    public static final int ID_S0 = 29;
    public static final int ID_S1 = 3;
    public static final int ID_S2 = 9;
    public static final int ID_S3 = 10;
    public static final int ID_S4 = 0;
    public static final int ID_S5 = 36;
    public static final int ID_T = 7;
    public static final int ID_T0 = 30;
    public static final int ID_T3 = 11;
    public static final int ID_T4 = 1;
    public static final int ID_T5 = 37;
    public static final int ID_U = 8;
    public static final int ID_U0 = 31;
    public static final int ID_U2 = 0;
    public static final int ID_U3 = 12;
    public static final int ID_U4 = 2;
    public static final int ID_U5 = 38;
    public static final int ID_V = 9;
    public static final int ID_V0 = 32;
    public static final int ID_V1 = 0;
    public static final int ID_V2 = 1;
    public static final int ID_V3 = 13;
    public static final int ID_V4 = 3;
    public static final int ID_V5 = 39;
    public static final int ID_W = 10;
    public static final int ID_W0 = 33;
    public static final int ID_W3 = 14;
    public static final int ID_W4 = 4;
    public static final int ID_W5 = 40;
    public static final int ID_X = 11;
    public static final int ID_X0 = 34;
    public static final int ID_X1 = 0;
    public static final int ID_X2 = 0;
    public static final int ID_X3 = 15;
    public static final int ID_X4 = 5;
    public static final int ID_X5 = 41;
    public static final int ID_Y0 = 35;
    public static final int ID_Y1 = 1;
    public static final int ID_Y2 = 1;
    public static final int ID_Y3 = 16;
    public static final int ID_Y4 = 6;
    public static final int ID_Y5 = 42;
    public static final int ID_Z = 0;
    public static final int ID_Z0 = 36;
    public static final int ID_Z1 = 2;
    public static final int ID_Z3 = 17;
    public static final int ID_Z4 = 7;
    public static final int ID_Z5 = 43;
    /**
     * ID_a0 = 1 to ID_k0 = 11 rise by one per letter. ID_n0 = 3 sits apart. ID_p0 = 0 to ID_z0 =
     * 10 form a separate run, since z is 10 letters after p.
     */
    public static final int ID_a0 = 1;
    /**
     * Picks up the uppercase 0 run after ID_Z0 = 36, but at 38, so no 0 or 1 name holds 37. ID_b1
     * and ID_c1 follow with 39 and 40. ID_e1 to ID_k1 then restart at 0 and reach 6, and ID_u1,
     * ID_v1 and ID_y1 start further short runs at 0.
     */
    public static final int ID_a1 = 38;
    /**
     * ID_a2 to ID_n2 rise from 3 to 16, since n is 13 letters after a. ID_o2 jumps to 19 and ID_p2
     * to 20, so 17 and 18 carry no lowercase 2 name. ID_s2 to ID_z2 restart at 1 and reach 1 + 7 =
     * 8.
     */
    public static final int ID_a2 = 3;
    /**
     * The lowercase 3 names form very short runs from 0: ID_a3 and ID_b3 give 0 and 1, ID_d3 and
     * ID_e3 give 0 and 1, ID_g3 to ID_i3 give 0 to 2, ID_u3 is 0, and ID_x3 to ID_z3 give 0 to 2.
     */
    public static final int ID_a3 = 0;
    /**
     * ID_a4 = 18 stands outside both lowercase 4 runs. Those are ID_d4 to ID_k4 and ID_s4 to
     * ID_z4, and each holds 0 to 7.
     */
    public static final int ID_a4 = 18;
    /**
     * ID_a5 to ID_c5 give 8 to 10, then ID_d5 = 12 and ID_e5 = 14 each step by two. ID_g5 is 0
     * alone. ID_i5 = 0 starts a run that ends at ID_z5 = 17, since z is 17 letters after i.
     */
    public static final int ID_a5 = 8;
    public static final int ID_a6 = 44;
    public static final int ID_b0 = 2;
    public static final int ID_b1 = 39;
    public static final int ID_b2 = 4;
    public static final int ID_b3 = 1;
    public static final int ID_b5 = 9;
    public static final int ID_b6 = 45;
    public static final int ID_c0 = 3;
    public static final int ID_c1 = 40;
    public static final int ID_c2 = 5;
    public static final int ID_c5 = 10;
    public static final int ID_c6 = 46;
    public static final int ID_d0 = 4;
    public static final int ID_d2 = 6;
    public static final int ID_d3 = 0;
    public static final int ID_d4 = 0;
    public static final int ID_d5 = 12;
    public static final int ID_d6 = 47;
    public static final int ID_e0 = 5;
    public static final int ID_e1 = 0;
    public static final int ID_e2 = 7;
    public static final int ID_e3 = 1;
    public static final int ID_e4 = 1;
    public static final int ID_e5 = 14;
    public static final int ID_e6 = 48;
    public static final int ID_f0 = 6;
    public static final int ID_f1 = 1;
    public static final int ID_f2 = 8;
    public static final int ID_f4 = 2;
    public static final int ID_f6 = 49;
    public static final int ID_g0 = 7;
    public static final int ID_g1 = 2;
    public static final int ID_g2 = 9;
    public static final int ID_g3 = 0;
    public static final int ID_g4 = 3;
    public static final int ID_g5 = 0;
    public static final int ID_g6 = 50;
    public static final int ID_h0 = 8;
    public static final int ID_h1 = 3;
    public static final int ID_h2 = 10;
    public static final int ID_h3 = 1;
    public static final int ID_h4 = 4;
    public static final int ID_h6 = 51;
    public static final int ID_i0 = 9;
    public static final int ID_i1 = 4;
    public static final int ID_i2 = 11;
    public static final int ID_i3 = 2;
    public static final int ID_i4 = 5;
    public static final int ID_i5 = 0;
    /**
     * The 6 run that began at ID_a6 = 44 reaches ID_h6 = 51, then resumes here at 54, so no name
     * holds 52 or 53. It ends at ID_p6 = 61, the largest value among all the constants.
     */
    public static final int ID_i6 = 54;
    public static final int ID_j0 = 10;
    public static final int ID_j1 = 5;
    public static final int ID_j2 = 12;
    public static final int ID_j4 = 6;
    public static final int ID_j5 = 1;
    public static final int ID_j6 = 55;
    public static final int ID_k0 = 11;
    public static final int ID_k1 = 6;
    public static final int ID_k2 = 13;
    public static final int ID_k4 = 7;
    public static final int ID_k5 = 2;
    public static final int ID_k6 = 56;
    public static final int ID_l = 0;
    public static final int ID_l2 = 14;
    public static final int ID_l5 = 3;
    public static final int ID_l6 = 57;
    public static final int ID_m = 1;
    public static final int ID_m2 = 15;
    public static final int ID_m5 = 4;
    public static final int ID_m6 = 58;
    public static final int ID_n = 2;
    public static final int ID_n0 = 3;
    public static final int ID_n2 = 16;
    public static final int ID_n5 = 5;
    public static final int ID_n6 = 59;
    public static final int ID_o = 3;
    public static final int ID_o2 = 19;
    public static final int ID_o5 = 6;
    public static final int ID_o6 = 60;
    public static final int ID_p = 4;
    public static final int ID_p0 = 0;
    public static final int ID_p2 = 20;
    public static final int ID_p5 = 7;
    public static final int ID_p6 = 61;
    public static final int ID_q = 5;
    public static final int ID_q0 = 1;
    public static final int ID_q5 = 8;
    public static final int ID_r = 6;
    public static final int ID_r0 = 2;
    public static final int ID_r5 = 9;
    public static final int ID_r6 = 0;
    public static final int ID_s = 7;
    public static final int ID_s0 = 3;
    public static final int ID_s2 = 1;
    public static final int ID_s4 = 0;
    public static final int ID_s5 = 10;
    public static final int ID_s6 = 1;
    public static final int ID_t0 = 4;
    public static final int ID_t2 = 2;
    public static final int ID_t4 = 1;
    public static final int ID_t5 = 11;
    public static final int ID_t6 = 2;
    public static final int ID_u0 = 5;
    public static final int ID_u1 = 0;
    public static final int ID_u2 = 3;
    public static final int ID_u3 = 0;
    public static final int ID_u4 = 2;
    public static final int ID_u5 = 12;
    public static final int ID_v = 0;
    public static final int ID_v0 = 6;
    public static final int ID_v1 = 1;
    public static final int ID_v2 = 4;
    public static final int ID_v4 = 3;
    public static final int ID_v5 = 13;
    public static final int ID_w = 1;
    public static final int ID_w0 = 7;
    public static final int ID_w2 = 5;
    public static final int ID_w4 = 4;
    public static final int ID_w5 = 14;
    public static final int ID_w6 = 0;
    public static final int ID_x0 = 8;
    public static final int ID_x2 = 6;
    public static final int ID_x3 = 0;
    public static final int ID_x4 = 5;
    public static final int ID_x5 = 15;
    public static final int ID_x6 = 1;
    public static final int ID_y0 = 9;
    public static final int ID_y1 = 0;
    public static final int ID_y2 = 7;
    public static final int ID_y3 = 1;
    public static final int ID_y4 = 6;
    public static final int ID_y5 = 16;
    public static final int ID_y6 = 2;
    public static final int ID_z0 = 10;
    public static final int ID_z2 = 8;
    public static final int ID_z3 = 2;
    public static final int ID_z4 = 7;
    public static final int ID_z5 = 17;
    public static final int ID_z6 = 3;
    /**
     * Each attrs_ initializer allocates a new array when the class initializes. final fixes only
     * the reference, so the elements can still be written, and a write is seen by every reader of
     * the field. Each array with two or more elements lists its values in strictly ascending
     * order. Here attrs_a holds 29 elements at positions 0 to 28. Inserting or removing one value
     * shifts every later position and breaks any index worked out against the old layout.
     */
    public static final int[] attrs_a = new int[]{2130968681, 2130968688, 2130968689, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130968991, 2130969016, 2130969017, 2130969075, 2130969175, 2130969181, 2130969189, 2130969190, 2130969211, 2130969440, 2130969460, 2130969594, 2130969678, 2130969744, 2130969764, 2130969765, 2130969907, 2130969910, 2130970030, 2130970040};
    /**
     * One element, so 0 is the only valid position. The same value also heads attrs_q1 and
     * attrs_M1, but each field is a separate array object.
     */
    public static final int[] attrs_b = new int[]{16842931};
    public static final int[] attrs_c = new int[]{16843071};
    /**
     * Length zero, so every index, including 0, throws ArrayIndexOutOfBoundsException, and a loop
     * over it runs no times.
     */
    public static final int[] attrs_d = new int[0];
    /**
     * Six elements at positions 0 to 5. The first two values equal the first two of attrs_a, and
     * the last equals the last of attrs_a.
     */
    public static final int[] attrs_e = new int[]{2130968681, 2130968688, 2130968866, 2130969175, 2130969910, 2130970040};
    public static final int[] attrs_f = new int[]{2130969102, 2130969442};
    public static final int[] attrs_g = new int[]{16842994, 2130968775, 2130968776, 2130969582, 2130969583, 2130969675, 2130969856, 2130969858};
    /**
     * Has the same six values in the same order as attrs_m4, but the two are distinct objects. ==
     * between them is false while Arrays.equals is true, and writing to one leaves the other
     * unchanged.
     */
    public static final int[] attrs_h = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] attrs_i = new int[]{16842960, 16843161};
    /**
     * Its first value is also the only element of attrs_n4 and the last element of attrs_i.
     */
    public static final int[] attrs_j = new int[]{16843161, 16843849, 16843850, 16843851};
    public static final int[] attrs_k = new int[]{16842964, 16843919, 16844096, 2130969075, 2130969103, 2130969573, 2130969574, 2130969901};
    public static final int[] attrs_t = new int[]{2130969895, 2130969896, 2130969898, 2130969899};
    public static final int[] attrs_u = new int[]{2130969569, 2130969570};
    public static final int[] attrs_x = new int[]{16843033, 2130969886, 2130970028, 2130970029};
    public static final int[] attrs_y = new int[]{16843074, 2130970023, 2130970024, 2130970025};
    public static final int[] attrs_z = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * 22 elements at positions 0 to 21. One smaller value comes first, then 21 larger ones in
     * ascending order.
     */
    public static final int[] attrs_A = new int[]{16842804, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130969049, 2130969051, 2130969053, 2130969057, 2130969061, 2130969062, 2130969063, 2130969065, 2130969078, 2130969128, 2130969152, 2130969161, 2130969490, 2130969576, 2130969959, 2130969994};
    /**
     * The longest array here, with 127 elements at positions 0 to 126. Two smaller values lead,
     * and the rest ascend in several contiguous blocks, for example 2130968578 to 2130968590 and
     * 2130970105 to 2130970114.
     */
    public static final int[] attrs_B = new int[]{16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968616, 2130968628, 2130968629, 2130968630, 2130968631, 2130968674, 2130968716, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968778, 2130968779, 2130968808, 2130968815, 2130968872, 2130968873, 2130968875, 2130968876, 2130968877, 2130968878, 2130968880, 2130968890, 2130968891, 2130968898, 2130968925, 2130969007, 2130969012, 2130969013, 2130969021, 2130969023, 2130969067, 2130969068, 2130969071, 2130969072, 2130969074, 2130969189, 2130969435, 2130969578, 2130969579, 2130969580, 2130969581, 2130969584, 2130969585, 2130969586, 2130969587, 2130969588, 2130969589, 2130969590, 2130969591, 2130969592, 2130969711, 2130969712, 2130969713, 2130969743, 2130969745, 2130969773, 2130969779, 2130969780, 2130969781, 2130969818, 2130969823, 2130969825, 2130969826, 2130969871, 2130969872, 2130969923, 2130969970, 2130969972, 2130969973, 2130969974, 2130969976, 2130969977, 2130969978, 2130969979, 2130969988, 2130969989, 2130970043, 2130970044, 2130970045, 2130970046, 2130970089, 2130970105, 2130970106, 2130970107, 2130970108, 2130970109, 2130970110, 2130970111, 2130970112, 2130970113, 2130970114};
    public static final int[] attrs_C = new int[]{2130968682, 2130968692, 2130968695, 2130969191, 2130969635, 2130969686, 2130970088};
    public static final int[] attrs_K = new int[]{2130968690, 2130969075, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969182, 2130969702, 2130969704, 2130969705};
    public static final int[] attrs_L = new int[]{2130968690, 2130969075, 2130969452, 2130969455, 2130969457, 2130969458, 2130969463, 2130969475, 2130969476, 2130969477, 2130969489, 2130969643};
    public static final int[] attrs_Y = new int[]{16843840, 2130968690, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968709, 2130968710, 2130968711, 2130969167, 2130969833, 2130969836};
    public static final int[] attrs_l0 = new int[]{2130968637};
    public static final int[] attrs_m0 = new int[]{16843071, 16843072, 2130968783, 2130968784, 2130968785, 2130968787, 2130968788, 2130968789, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922};
    /**
     * 41 elements at positions 0 to 40. The six smaller values come first, as the ascending order
     * requires.
     */
    public static final int[] attrs_o0 = new int[]{16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968811, 2130968812, 2130968813, 2130968814, 2130968816, 2130968817, 2130968818, 2130968820, 2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130968831, 2130968832, 2130968833, 2130968835, 2130968859, 2130968860, 2130968861, 2130968862, 2130968863, 2130968864, 2130968865, 2130969090, 2130969180, 2130969212, 2130969217, 2130969794, 2130969833, 2130969836, 2130969852, 2130969990, 2130970003};
    public static final int[] attrs_d1 = new int[]{2130968810, 2130968827, 2130968828, 2130968829, 2130969829, 2130969859, 2130969861};
    public static final int[] attrs_l1 = new int[]{2130968869, 2130968870, 2130968923, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969639, 2130969813, 2130969815, 2130969902, 2130970030, 2130970031, 2130970042};
    public static final int[] attrs_m1 = new int[]{2130969499, 2130969500};
    public static final int[] attrs_n1 = new int[]{16843173, 16843551, 16844359, 2130968638, 2130969485};
    public static final int[] attrs_o1 = new int[]{16843015, 2130968773, 2130968780, 2130968781};
    public static final int[] attrs_p1 = new int[]{2130969481, 2130969900};
    public static final int[] attrs_q1 = new int[]{16842931, 2130969496, 2130969497, 2130969498, 2130969547, 2130969560, 2130969561};
    public static final int[] attrs_r1 = new int[]{2130968668, 2130968669, 2130968696, 2130968871, 2130969060, 2130969166, 2130969870, 2130970010};
    public static final int[] attrs_s1 = new int[]{2130969075, 2130969111, 2130969180, 2130969852, 2130969857};
    public static final int[] attrs_t1 = new int[]{2130968701, 2130968702};
    public static final int[] attrs_w1 = new int[]{16842766, 2130968690, 2130968691, 2130968715, 2130969075, 2130969090, 2130969118, 2130969119, 2130969180, 2130969192, 2130969637, 2130969762, 2130969794, 2130969833, 2130969836, 2130969852, 2130970084};
    public static final int[] attrs_x1 = new int[]{2130968701};
    public static final int[] attrs_z1 = new int[]{2130969471, 2130969577};
    public static final int[] attrs_C1 = new int[]{2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159};
    public static final int[] attrs_D1 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969151, 2130969160, 2130969161, 2130969162, 2130970068};
    public static final int[] attrs_E1 = new int[]{16843017, 16843264, 2130969163};
    public static final int[] attrs_I1 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] attrs_J1 = new int[]{16843173, 16844052};
    public static final int[] attrs_K1 = new int[]{2130969702, 2130969704, 2130969705};
    public static final int[] attrs_L1 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969017, 2130969022, 2130969642, 2130969851};
    public static final int[] attrs_M1 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] attrs_N1 = new int[]{16843436, 16843437};
    public static final int[] attrs_O1 = new int[]{2130968683, 2130968684, 2130968685, 2130968686};
    public static final int[] attrs_T1 = new int[]{2130969612, 2130969613, 2130969614, 2130969615, 2130969616};
    public static final int[] attrs_U1 = new int[]{16843296};
    public static final int[] attrs_W1 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968690, 2130968691, 2130968932, 2130969075, 2130969211, 2130969213, 2130969214, 2130969215, 2130969218, 2130969219, 2130969794, 2130969833, 2130969836, 2130969903, 2130969904};
    public static final int[] attrs_q2 = new int[]{2130968809, 2130969829, 2130969861};
    public static final int[] attrs_r2 = new int[]{16843277, 2130968995, 2130968996, 2130968997, 2130968998, 2130969778, 2130970119, 2130970120, 2130970121};
    public static final int[] attrs_A2 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969453, 2130969464, 2130969465, 2130969472, 2130969473, 2130969477};
    public static final int[] attrs_L2 = new int[]{16843237, 2130968786, 2130968811, 2130968813, 2130969794, 2130969833, 2130969836, 2130969897, 2130969903, 2130969904};
    /**
     * Holds the same two values as attrs_W2, but as a separate object, so a change to one is not
     * seen through the other.
     */
    public static final int[] attrs_T2 = new int[]{2130968780, 2130970085};
    public static final int[] attrs_W2 = new int[]{2130968780, 2130970085};
    /**
     * Equals the first two elements of attrs_H3. The same adjacent pair, 2130969833 then
     * 2130969836, also appears inside attrs_Y, attrs_o0, attrs_w1, attrs_W1, attrs_L2 and
     * attrs_h5.
     */
    public static final int[] attrs_Z2 = new int[]{2130969833, 2130969836};
    public static final int[] attrs_c3 = new int[]{16844159, 2130969576};
    public static final int[] attrs_f3 = new int[]{16842804, 16844159, 2130969576};
    public static final int[] attrs_j3 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] attrs_k3 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968614, 2130968639, 2130968911, 2130969218, 2130969219, 2130969687, 2130969842, 2130970048};
    public static final int[] attrs_l3 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969761, 2130969905};
    public static final int[] attrs_m3 = new int[]{16842964, 16842973, 16843039, 2130969075, 2130969174, 2130969452, 2130969454, 2130969456, 2130969457, 2130969458, 2130969459, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969474, 2130969477, 2130969643};
    public static final int[] attrs_n3 = new int[]{16843126, 16843465, 2130969699};
    public static final int[] attrs_o3 = new int[]{2130969894};
    public static final int[] attrs_p3 = new int[]{16842948, 2130970087};
    public static final int[] attrs_q3 = new int[]{2130969701, 2130969707};
    public static final int[] attrs_r3 = new int[]{16842948, 16842987, 16842993, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969494, 2130969792, 2130969869, 2130969887};
    public static final int[] attrs_s3 = new int[]{2130969444};
    public static final int[] attrs_t3 = new int[]{2130968708};
    public static final int[] attrs_v3 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968859, 2130968900, 2130969000, 2130969168, 2130969220, 2130969491, 2130969769, 2130969770, 2130969816, 2130969817, 2130969906, 2130969914, 2130970096};
    /**
     * Ten values from 2130968927 to 2130968937, where only 2130968932 in that range does not
     * appear.
     */
    public static final int[] attrs_w3 = new int[]{2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937};
    public static final int[] attrs_H3 = new int[]{2130969833, 2130969836, 2130969903, 2130969904};
    public static final int[] attrs_I3 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969172, 2130969173, 2130969486, 2130969487, 2130970011, 2130970012, 2130970013, 2130970017, 2130970018, 2130970019, 2130970053, 2130970054, 2130970055, 2130970056};
    public static final int[] attrs_b4 = new int[]{2130969864, 2130969865, 2130969866};
    public static final int[] attrs_c4 = new int[]{16843039, 2130968613, 2130968644, 2130968687, 2130968690, 2130968691, 2130969075, 2130969633};
    public static final int[] attrs_l4 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969744};
    public static final int[] attrs_m4 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] attrs_n4 = new int[]{16843161};
    public static final int[] attrs_o4 = new int[]{16843044, 16843045, 16843074, 2130969855, 2130969878, 2130969919, 2130969920, 2130969924, 2130970014, 2130970015, 2130970016, 2130970052, 2130970057, 2130970058};
    public static final int[] attrs_p4 = new int[]{2130970085};
    public static final int[] attrs_q4 = new int[]{16842754, 16842994, 16843087};
    /**
     * 25 values covering 2130969927 to 2130969952 with one gap: 2130969949 does not appear, so
     * positions 22 to 24 hold 2130969950 to 2130969952.
     */
    public static final int[] attrs_r4 = new int[]{2130969927, 2130969928, 2130969929, 2130969930, 2130969931, 2130969932, 2130969933, 2130969934, 2130969935, 2130969936, 2130969937, 2130969938, 2130969939, 2130969940, 2130969941, 2130969942, 2130969943, 2130969944, 2130969945, 2130969946, 2130969947, 2130969948, 2130969950, 2130969951, 2130969952};
    public static final int[] attrs_R4 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969152, 2130969161, 2130969959, 2130969994};
    public static final int[] attrs_f5 = new int[]{2130969992};
    /**
     * 62 elements at positions 0 to 61. Three smaller values lead, followed by ascending blocks
     * such as 2130968725 to 2130968735.
     */
    public static final int[] attrs_h5 = new int[]{16842766, 16842906, 16843088, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969099, 2130969100, 2130969176, 2130969177, 2130969178, 2130969179, 2130969184, 2130969185, 2130969186, 2130969187, 2130969714, 2130969715, 2130969716, 2130969717, 2130969718, 2130969737, 2130969738, 2130969739, 2130969758, 2130969759, 2130969760, 2130969833, 2130969836, 2130969889, 2130969890, 2130969891, 2130969892, 2130969893, 2130969911, 2130969912, 2130969913};
    public static final int[] attrs_q6 = new int[]{16842804, 2130969088, 2130969089};
    public static final int[] attrs_u6 = new int[]{16842927, 16843072, 2130968774, 2130968867, 2130968868, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130969594, 2130969595, 2130969634, 2130969643, 2130969676, 2130969677, 2130969744, 2130969907, 2130969908, 2130969909, 2130970030, 2130970032, 2130970033, 2130970034, 2130970035, 2130970036, 2130970037, 2130970038, 2130970039};
    public static final int[] attrs_v6 = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968690};
    public static final int[] attrs_D6 = new int[]{16842752, 16842970, 2130969703, 2130969706, 2130970008};
    public static final int[] attrs_E6 = new int[]{16842964, 2130968690, 2130968691};
    public static final int[] attrs_F6 = new int[]{16842948};
    /**
     * Three values in ascending order, at positions 0 to 2.
     */
    public static final int[] attrs_G6 = new int[]{16842960, 16842994, 16842995};
}
