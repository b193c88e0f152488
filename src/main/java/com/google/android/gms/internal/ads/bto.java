/*
 * Scrambles, in place, the numeric fields of one blg object through a long, fixed run of AND, OR,
 * XOR and AND-NOT assignments, with no branches or loops. bto is given that object when it is
 * built, and its b method reads and writes the object's fields directly, so those fields are both
 * the input and the output of each call. Many fields act as scratch registers that are overwritten
 * again and again. Others build up by XOR-ing a newly mixed term into their old value, so the
 * result depends on the values left in the object before the call. Almost every step reads fields
 * written by earlier steps, so the statements cannot be reordered, merged or skipped without
 * changing what every later field receives.
 */
package com.google.android.gms.internal.ads;

/**
 * Holds no state of its own besides the blg reference, so every effect of b lands in that object's
 * fields; two bto instances built over the same object would change the same values.
 */
final class bto implements bni {
    /**
     * Target of all the mixing, fixed at construction. b both reads and overwrites dozens of its
     * fields, so they must already hold the intended values before the first call, and this class
     * sets none of them up.
     */
    private final blg dBw;

    /**
     * Stores the reference as given, with no null check; a null argument only shows up when b
     * first dereferences it and throws a NullPointerException.
     */
    bto(blg dBw) {
        this.dBw = dBw;
    }

    // Fixed sequence of bitwise mixing steps over the shared state; both arguments are ignored.
    @Override
    public final void b(byte[] first, byte[] second) {
        // dze is only scratch here: the next line reads it once to flip bits of zzth, and the line
        // after that overwrites it. Example: dxt = 12 (1100) and dxJ = 10 (1010) give dze = 4
        // (0100), so zzth has its bit of value 4 flipped.
        this.dBw.dze = this.dBw.dxt & ~this.dBw.dxJ;
        // Because zzth is XORed with its own prior value, what it held before the call carries
        // through; this value is read again when dyP is rebuilt from dxB, before zzth itself is
        // rebuilt from zzoj and dxt.
        this.dBw.zzth = this.dBw.dze ^ this.dBw.zzth;
        this.dBw.dze = this.dBw.dxR | this.dBw.dxJ;
        this.dBw.dze = this.dBw.dyP ^ this.dBw.dze;
        // dyA keeps dxJ ^ dxt; the next two steps derive dzB and dyp from it, and dyA itself is
        // read again only after dxB has been updated, on the path that ends in dxm.
        this.dBw.dyA = this.dBw.dxJ ^ this.dBw.dxt;
        this.dBw.dzB = this.dBw.dyA ^ this.dBw.dxR;
        this.dBw.dyp = this.dBw.dyA & ~this.dBw.dxR;
        // dzz = dxJ & dxt feeds the six fields computed right after it and stays untouched until
        // dxB is ORed into it on the way to dxh. Example: dxJ = 10 and dxt = 12 give dzz = 8.
        this.dBw.dzz = this.dBw.dxJ & this.dBw.dxt;
        this.dBw.dzA = this.dBw.dzz & ~this.dBw.dxR;
        // XOR-ing dzz with its own AND-NOT by dxR reduces to dzz & dxR. With dzz = 8 (1000) and
        // dxR = 10 (1010), dzz & ~dxR = 0 and 8 ^ 0 = 8, which equals 8 & 10.
        this.dBw.dzA = this.dBw.dzz ^ this.dBw.dzA;
        this.dBw.dzQ = this.dBw.dxR | this.dBw.dzz;
        this.dBw.dzQ = this.dBw.dyP ^ this.dBw.dzQ;
        // dyY starts from the same dxR | dzz that dzQ started from two steps earlier; dzQ is then
        // XORed with dyP, while dyY stays raw until dxB is known and is ORed in.
        this.dBw.dyY = this.dBw.dxR | this.dBw.dzz;
        this.dBw.dyQ = this.dBw.dxt & ~this.dBw.dzz;
        this.dBw.dyf = this.dBw.dxR | this.dBw.dyQ;
        this.dBw.dyf = this.dBw.dyP ^ this.dBw.dyf;
        // dzV and dzp both start from dzz & ~dxR but are XORed with different fields (dxJ and
        // dxt), which gives two different values that are used only after dxB has been updated.
        this.dBw.dzV = this.dBw.dzz & ~this.dBw.dxR;
        this.dBw.dzV = this.dBw.dxJ ^ this.dBw.dzV;
        this.dBw.dzp = this.dBw.dzz & ~this.dBw.dxR;
        this.dBw.dzp = this.dBw.dxt ^ this.dBw.dzp;
        // dyu and dyk are read here before any assignment in this call, so their starting values
        // are whatever the blg object held on entry; each is then masked by dxy and XORed with dyL
        // or dyM.
        this.dBw.dyu &= ~this.dBw.dxy;
        this.dBw.dyu = this.dBw.dyL ^ this.dBw.dyu;
        this.dBw.dyk = this.dBw.dxy | this.dBw.dyk;
        this.dBw.dyk = this.dBw.dyM ^ this.dBw.dyk;
        // dxO & ~dyk keeps only the bits set in dxO and clear in dyk; the result is XORed with dyu
        // and then folded into dwY.
        this.dBw.dyk = this.dBw.dxO & ~this.dBw.dyk;
        this.dBw.dyk = this.dBw.dyu ^ this.dBw.dyk;
        // First of two updates of dwY in this call. The XOR keeps dwY's old bits and flips those
        // set in dyk; the new dwY then serves as a mask for many steps before it is updated again
        // near the end.
        this.dBw.dwY = this.dBw.dyk ^ this.dBw.dwY;
        this.dBw.dyk = this.dBw.dxq & this.dBw.dxy;
        this.dBw.dyk = this.dBw.dwT ^ this.dBw.dyk;
        // Chain of XORs: dyk goes into dzt, dzt into dyl, dyl into dyx and dyx into dxp, so a bit
        // set in dyk here flips the matching bit in all four fields.
        this.dBw.dzt = this.dBw.dyk ^ this.dBw.dzt;
        this.dBw.dyl = this.dBw.dzt ^ this.dBw.dyl;
        this.dBw.dyx = this.dBw.dyl ^ this.dBw.dyx;
        this.dBw.dxp = this.dBw.dyx ^ this.dBw.dxp;
        // dxp is read only after its XOR update, so moving these steps above the chain would use
        // the old dxp; dyx and dyl can be overwritten because their chain values are already
        // folded into dxp.
        this.dBw.dyx = this.dBw.dxi & ~this.dBw.dxp;
        this.dBw.dyl = this.dBw.dxp | this.dBw.dxi;
        // Same OR as the step above, stored again in dzt. XOR-ing it with dxi leaves dxp & ~dxi:
        // dxp = 12, dxi = 10 gives 14 ^ 10 = 4, which equals 12 & ~10.
        this.dBw.dzt = this.dBw.dxp | this.dBw.dxi;
        this.dBw.dzt = this.dBw.dxi ^ this.dBw.dzt;
        this.dBw.dzt = this.dBw.dxx & ~this.dBw.dzt;
        // dzt is left masked by dxx and with dxa's bits cleared; it is set aside until dwS is
        // updated, then XORed with dyl and ORed with dyb.
        this.dBw.dzt &= ~this.dBw.dxa;
        // dyS ORs in dxp while keeping its old bits; it is used later when dzM is XORed into it on
        // the path that updates dwR.
        this.dBw.dyS = this.dBw.dxp | this.dBw.dyS;
        this.dBw.dzd &= ~this.dBw.dxy;
        this.dBw.dzd = this.dBw.dzM ^ this.dBw.dzd;
        this.dBw.dzs = this.dBw.dzd ^ this.dBw.dzs;
        // First of two updates of dxV in this call, through the dzd and dzs chain; the dzs built
        // right after, dxV & dxF, is the shared input of the next several steps.
        this.dBw.dxV = this.dBw.dzs ^ this.dBw.dxV;
        this.dBw.dzs = this.dBw.dxV & this.dBw.dxF;
        this.dBw.dzH = this.dBw.dzs ^ this.dBw.dzH;
        // dzH takes dzs ^ dzH, ORs in dwU, then XORs with dxV; it waits unused until it enters the
        // dyk chain that ends in dxA.
        this.dBw.dzH |= this.dBw.dwU;
        this.dBw.dzH = this.dBw.dxV ^ this.dBw.dzH;
        // dzs ^ (dxx & dzs) reduces to dzs & ~dxx: with dzs = 12 and dxx = 10, 12 & 10 = 8 and 12
        // ^ 8 = 4 = 12 & ~10.
        this.dBw.dzd = this.dBw.dxx & this.dBw.dzs;
        this.dBw.dzd = this.dBw.dzs ^ this.dBw.dzd;
        this.dBw.dyO = this.dBw.dzd ^ this.dBw.dyO;
        // dyO ORs in dxp here and later gets dyk XORed in; the result becomes the base of the dyt
        // chain that updates dyR.
        this.dBw.dyO = this.dBw.dxp | this.dBw.dyO;
        this.dBw.dzd = this.dBw.dxF & ~this.dBw.dzs;
        // Same expression stored in dzM and dyk; dzM is kept for a later XOR with dye, while dyk
        // is masked into dwU right away.
        this.dBw.dzM = this.dBw.dxx & ~this.dBw.dzd;
        this.dBw.dyk = this.dBw.dxx & ~this.dBw.dzd;
        this.dBw.dyk = this.dBw.dwU & ~this.dBw.dyk;
        this.dBw.dyu = this.dBw.dzd ^ this.dBw.dxx;
        this.dBw.dyM = this.dBw.dxF & ~this.dBw.dxV;
        // dyM ends as dxx & dxF & ~dxV, and dyL takes the bits of dwU outside it; both are used
        // again further down, dyL on the way to dxA and dyM on the way to dxf.
        this.dBw.dyM = this.dBw.dxx & this.dBw.dyM;
        this.dBw.dyL = this.dBw.dwU & ~this.dBw.dyM;
        this.dBw.dzf = this.dBw.dxV ^ this.dBw.dzf;
        // dym becomes dxN | (dzf ^ (dxp | dzf | dwU)) and is held until dzk is XORed into it just
        // before dxf is updated.
        this.dBw.dym = this.dBw.dzf | this.dBw.dwU;
        this.dBw.dym = this.dBw.dxp | this.dBw.dym;
        this.dBw.dym = this.dBw.dzf ^ this.dBw.dym;
        this.dBw.dym = this.dBw.dxN | this.dBw.dym;
        // dzf can be reused because its earlier value has already gone into dym; dxU keeps dxx &
        // dxV with dwU's bits cleared.
        this.dBw.dzf = this.dBw.dxx & this.dBw.dxV;
        this.dBw.dxU = this.dBw.dzf & ~this.dBw.dwU;
        this.dBw.dzk = this.dBw.dxV & ~this.dBw.dxF;
        this.dBw.dzL = this.dBw.dzk ^ this.dBw.dzL;
        this.dBw.dzk = this.dBw.dwU & this.dBw.dzL;
        this.dBw.dzk = this.dBw.dxp | this.dBw.dzk;
        this.dBw.dzy = this.dBw.dxV | this.dBw.dxF;
        // This dye value, old dye ^ (dxV | dxF), is used only once by the next step, because dye
        // is rebuilt shortly after.
        this.dBw.dye = this.dBw.dzy ^ this.dBw.dye;
        this.dBw.dyk = this.dBw.dye ^ this.dBw.dyk;
        this.dBw.dyO = this.dBw.dyk ^ this.dBw.dyO;
        this.dBw.dyL = this.dBw.dzy ^ this.dBw.dyL;
        this.dBw.dyL &= ~this.dBw.dxp;
        this.dBw.dyk = this.dBw.dwU & ~this.dBw.dxV;
        // dye = dxV ^ dxF is the common input of the next several blocks. Example: dxV = 12, dxF =
        // 10 give dye = 6.
        this.dBw.dye = this.dBw.dxV ^ this.dBw.dxF;
        this.dBw.dyt = this.dBw.dxx & this.dBw.dye;
        this.dBw.dyt = this.dBw.dzd ^ this.dBw.dyt;
        this.dBw.dyt = this.dBw.dwU & ~this.dBw.dyt;
        this.dBw.dyt = this.dBw.dzf ^ this.dBw.dyt;
        this.dBw.dyt &= ~this.dBw.dxp;
        this.dBw.dyt = this.dBw.dxU ^ this.dBw.dyt;
        // ORing in dxN and then XORing with dyO finishes dyt, which goes straight into dyR; dyR
        // later serves as a mask in several steps after dxq has been updated.
        this.dBw.dyt = this.dBw.dxN | this.dBw.dyt;
        this.dBw.dyt = this.dBw.dyO ^ this.dBw.dyt;
        this.dBw.dyR = this.dBw.dyt ^ this.dBw.dyR;
        this.dBw.dzD = this.dBw.dye ^ this.dBw.dzD;
        // dzD ends as old dzD ^ dye ^ dwU, and the order of the XORs makes no difference; it waits
        // until the dzk chain that feeds dxf.
        this.dBw.dzD ^= this.dBw.dwU;
        this.dBw.dzM = this.dBw.dye ^ this.dBw.dzM;
        this.dBw.dzM &= ~this.dBw.dwU;
        this.dBw.dzM = this.dBw.dyu ^ this.dBw.dzM;
        // dyS receives the dzM value built from dye, dwU and dyu, then is used below to finish
        // dzk.
        this.dBw.dyS = this.dBw.dzM ^ this.dBw.dyS;
        this.dBw.dzM = this.dBw.dwU & this.dBw.dye;
        this.dBw.dzM = this.dBw.dyu ^ this.dBw.dzM;
        this.dBw.dyL = this.dBw.dzM ^ this.dBw.dyL;
        this.dBw.dzM = this.dBw.dxx & this.dBw.dye;
        this.dBw.dzM = this.dBw.dzs ^ this.dBw.dzM;
        this.dBw.dzM |= this.dBw.dwU;
        this.dBw.dzM = this.dBw.dzL ^ this.dBw.dzM;
        this.dBw.dzk = this.dBw.dzM ^ this.dBw.dzk;
        this.dBw.dzk &= ~this.dBw.dxN;
        this.dBw.dzk = this.dBw.dyS ^ this.dBw.dzk;
        // dwR is updated by XOR with dzk and from then on serves as a mask or OR operand in many
        // steps of the dxw, dxo and dya blocks.
        this.dBw.dwR = this.dBw.dzk ^ this.dBw.dwR;
        this.dBw.dzk = this.dBw.dxx & ~this.dBw.dye;
        this.dBw.dzk = this.dBw.dzy ^ this.dBw.dzk;
        this.dBw.dzk |= this.dBw.dwU;
        this.dBw.dzk = this.dBw.dyM ^ this.dBw.dzk;
        this.dBw.dzk &= ~this.dBw.dxp;
        this.dBw.dzk = this.dBw.dzD ^ this.dBw.dzk;
        this.dBw.dym = this.dBw.dzk ^ this.dBw.dym;
        // dxf is updated only here, by XOR with dym, and is not read again in this method.
        this.dBw.dxf = this.dBw.dym ^ this.dBw.dxf;
        this.dBw.dzE = this.dBw.dye ^ this.dBw.dzE;
        this.dBw.dyk = this.dBw.dzE ^ this.dBw.dyk;
        this.dBw.dyk = this.dBw.dxp | this.dBw.dyk;
        this.dBw.dyk = this.dBw.dzH ^ this.dBw.dyk;
        this.dBw.dyk |= this.dBw.dxN;
        this.dBw.dyk = this.dBw.dyL ^ this.dBw.dyk;
        // dxA is updated by XOR with dyk; the next step stores dwX | dxA in dyk, and that dyk
        // stays untouched until dxX is XORed into it much further down.
        this.dBw.dxA = this.dBw.dyk ^ this.dBw.dxA;
        this.dBw.dyk = this.dBw.dwX | this.dBw.dxA;
        this.dBw.dxX = this.dBw.dzq | this.dBw.dxX;
        this.dBw.dxX = this.dBw.dxj ^ this.dBw.dxX;
        // dxM is XORed with the new dxX and keeps this value through the following blocks, where
        // several fields are masked by it, until it is rebuilt from dyq and dyh.
        this.dBw.dxM = this.dBw.dxX ^ this.dBw.dxM;
        this.dBw.dyi &= this.dBw.dxM;
        this.dBw.dyi = this.dBw.dzj ^ this.dBw.dyi;
        this.dBw.dzJ = this.dBw.dxM & ~this.dBw.dzJ;
        this.dBw.dzJ = this.dBw.dzi ^ this.dBw.dzJ;
        this.dBw.dzJ &= ~this.dBw.dyy;
        this.dBw.dzr = this.dBw.dxM & ~this.dBw.dzr;
        this.dBw.dzr = this.dBw.dzK ^ this.dBw.dzr;
        this.dBw.dyF = this.dBw.dxM & ~this.dBw.dyF;
        this.dBw.dyF = this.dBw.dza ^ this.dBw.dyF;
        this.dBw.dyF = this.dBw.dyy | this.dBw.dyF;
        this.dBw.dyF = this.dBw.dyi ^ this.dBw.dyF;
        // First of two updates of dxB; almost every step in the next stretch reads the new dxB, so
        // it has to come before them.
        this.dBw.dxB = this.dBw.dyF ^ this.dBw.dxB;
        this.dBw.dyF = this.dBw.dxB | this.dBw.dyP;
        this.dBw.dyF = this.dBw.dzO ^ this.dBw.dyF;
        this.dBw.dyF = this.dBw.dwY & ~this.dBw.dyF;
        // dzB, which still holds dyA ^ dxR from the start, now also takes in dxB.
        this.dBw.dzB ^= this.dBw.dxB;
        this.dBw.dzO = this.dBw.dxB & ~this.dBw.dzG;
        this.dBw.dzO = this.dBw.dzA ^ this.dBw.dzO;
        // dzO ^ (dzO & dwY) reduces to dzO & ~dwY: dzO = 12, dwY = 10 give 12 ^ 8 = 4; the
        // inverted result masked by dxZ waits in dyi until it is XORed with dyA on the way to dxm.
        this.dBw.dyi = this.dBw.dzO & this.dBw.dwY;
        this.dBw.dyi = this.dBw.dzO ^ this.dBw.dyi;
        this.dBw.dyi = this.dBw.dxZ & ~this.dBw.dyi;
        this.dBw.dyY = this.dBw.dxB | this.dBw.dyY;
        this.dBw.dyY = this.dBw.dyp ^ this.dBw.dyY;
        this.dBw.dyY = this.dBw.dwY & this.dBw.dyY;
        this.dBw.dzQ &= ~this.dBw.dxB;
        this.dBw.dzQ = this.dBw.dyB ^ this.dBw.dzQ;
        this.dBw.dzQ = this.dBw.dwY & ~this.dBw.dzQ;
        this.dBw.dze = this.dBw.dxB & ~this.dBw.dze;
        // dze ends as dzG ^ (dxB & ~dze) and is XORed into dzQ; dze is then rebuilt from dwT and
        // dzv.
        this.dBw.dze = this.dBw.dzG ^ this.dBw.dze;
        this.dBw.dzQ = this.dBw.dze ^ this.dBw.dzQ;
        this.dBw.dzP &= ~this.dBw.dxB;
        this.dBw.dzP = this.dBw.dxR ^ this.dBw.dzP;
        this.dBw.dyF = this.dBw.dzP ^ this.dBw.dyF;
        this.dBw.dyF = this.dBw.dxZ & this.dBw.dyF;
        this.dBw.dzA &= ~this.dBw.dxB;
        this.dBw.dzA = this.dBw.dzz ^ this.dBw.dzA;
        this.dBw.dzA = this.dBw.dwY & ~this.dBw.dzA;
        this.dBw.dzA = this.dBw.dzB ^ this.dBw.dzA;
        this.dBw.dyF = this.dBw.dzA ^ this.dBw.dyF;
        // dwT is updated by XOR with dyF, and the next steps take three copies of dzv | dwT, in
        // dyF, dzA and dzP, each used along a different path.
        this.dBw.dwT = this.dBw.dyF ^ this.dBw.dwT;
        this.dBw.dyF = this.dBw.dzv | this.dBw.dwT;
        this.dBw.dzA = this.dBw.dzv | this.dBw.dwT;
        this.dBw.dzB = this.dBw.dzv & ~this.dBw.dwT;
        this.dBw.dzP = this.dBw.dzv | this.dBw.dwT;
        this.dBw.dze = this.dBw.dwT | this.dBw.dzv;
        // dzv ^ (dwT | dzv) reduces to dwT & ~dzv. Example: dzv = 12 (1100) and dwT = 10 (1010)
        // give 14 ^ 12 = 2, which equals 1010 & 0011.
        this.dBw.dze = this.dBw.dzv ^ this.dBw.dze;
        this.dBw.dyP = this.dBw.dxB | this.dBw.dyP;
        // dyP now combines dxB and its old value with the zzth built in the first step, the last
        // use of that zzth before zzth is recomputed.
        this.dBw.dyP = this.dBw.zzth ^ this.dBw.dyP;
        this.dBw.dyf = this.dBw.dxB | this.dBw.dyf;
        this.dBw.dyf = this.dBw.dzG ^ this.dBw.dyf;
        this.dBw.dyY = this.dBw.dyf ^ this.dBw.dyY;
        this.dBw.dyf = this.dBw.zzoj & ~this.dBw.dxB;
        this.dBw.dzG &= ~this.dBw.dxB;
        this.dBw.dzG = this.dBw.dzV ^ this.dBw.dzG;
        this.dBw.dzV = this.dBw.dxB | this.dBw.dwW;
        // zzth and dyB take the same zzoj & (dxB | dwW); once dwW is cleared from dzV, leaving dxB
        // & ~dwW, zzth XORs with it and is masked into dxt.
        this.dBw.zzth = this.dBw.zzoj & this.dBw.dzV;
        this.dBw.dyB = this.dBw.zzoj & this.dBw.dzV;
        this.dBw.dzV &= ~this.dBw.dwW;
        this.dBw.zzth = this.dBw.dzV ^ this.dBw.zzth;
        this.dBw.zzth = this.dBw.dxt & ~this.dBw.zzth;
        this.dBw.dzV = this.dBw.zzoj & ~this.dBw.dxB;
        // dzV and dzO split zzoj by dxB: dzV keeps the bits of zzoj outside dxB and dzO those
        // inside it, for the separate chains that follow.
        this.dBw.dzO = this.dBw.zzoj & this.dBw.dxB;
        this.dBw.dza = this.dBw.dwW & ~this.dBw.dxB;
        this.dBw.dyB = this.dBw.dza ^ this.dBw.dyB;
        this.dBw.dyN = this.dBw.dyB ^ this.dBw.dyN;
        // dyN is masked by dyw; together with dzK it is combined with dzh below, and those results
        // lead into dxQ and dya.
        this.dBw.dyN = this.dBw.dyw & this.dBw.dyN;
        this.dBw.dza = this.dBw.zzoj & this.dBw.dza;
        this.dBw.dza = this.dBw.dwW ^ this.dBw.dza;
        this.dBw.dyB = this.dBw.dxB & this.dBw.dwW;
        this.dBw.dzO = this.dBw.dyB ^ this.dBw.dzO;
        this.dBw.dzO = this.dBw.dxt & ~this.dBw.dzO;
        this.dBw.dzO = this.dBw.dza ^ this.dBw.dzO;
        this.dBw.dzK = this.dBw.zzoj & this.dBw.dyB;
        this.dBw.dzK = this.dBw.dxt & ~this.dBw.dzK;
        this.dBw.dzK = this.dBw.dzg ^ this.dBw.dzK;
        this.dBw.dyN = this.dBw.dzK ^ this.dBw.dyN;
        // Both steps read the same dyN, so dzK = dyN | dzh has to be taken before dyN is replaced
        // by dzh & dyN.
        this.dBw.dzK = this.dBw.dyN | this.dBw.dzh;
        this.dBw.dyN = this.dBw.dzh & this.dBw.dyN;
        this.dBw.dzg = this.dBw.zzoj & ~this.dBw.dyB;
        this.dBw.dzg = this.dBw.dxt & ~this.dBw.dzg;
        this.dBw.dzi = this.dBw.zzoj & ~this.dBw.dyB;
        this.dBw.dzi = this.dBw.dxB ^ this.dBw.dzi;
        this.dBw.dyI = this.dBw.dzi ^ this.dBw.dyI;
        // dyI is dyw with the bits of dzi ^ dyI cleared; it is later XORed with the rebuilt zzth
        // and split by dzh into the values that set zzth and dxy.
        this.dBw.dyI = this.dBw.dyw & ~this.dBw.dyI;
        this.dBw.dzV = this.dBw.dyB ^ this.dBw.dzV;
        this.dBw.dzi = this.dBw.dxt & this.dBw.dzV;
        this.dBw.dzi = this.dBw.dza ^ this.dBw.dzi;
        this.dBw.dzi = this.dBw.dyw & ~this.dBw.dzi;
        this.dBw.dzV = this.dBw.dxt & this.dBw.dzV;
        this.dBw.dyB = this.dBw.dwW & ~this.dBw.dyB;
        this.dBw.dyf = this.dBw.dyB ^ this.dBw.dyf;
        this.dBw.dzV = this.dBw.dyf ^ this.dBw.dzV;
        this.dBw.dzV = this.dBw.dyw & ~this.dBw.dzV;
        this.dBw.dzV = this.dBw.dzO ^ this.dBw.dzV;
        this.dBw.dyB = this.dBw.zzoj & ~this.dBw.dyB;
        this.dBw.dyB = this.dBw.dxB ^ this.dBw.dyB;
        this.dBw.zzth = this.dBw.dyB ^ this.dBw.zzth;
        this.dBw.dyI = this.dBw.zzth ^ this.dBw.dyI;
        this.dBw.zzth = this.dBw.dyI | this.dBw.dzh;
        this.dBw.zzth = this.dBw.dzV ^ this.dBw.zzth;
        // zzth now ends as dzV ^ (dyI | dzh) ^ dxM, read with the dxM from the earlier dxX step.
        this.dBw.zzth ^= this.dBw.dxM;
        // dzP still holds dzv | dwT from just after the dwT update, so this keeps the bits of zzth
        // that are outside both dzv and dwT.
        this.dBw.dzP = this.dBw.zzth & ~this.dBw.dzP;
        this.dBw.dyI = this.dBw.dzh & this.dBw.dyI;
        this.dBw.dyI = this.dBw.dzV ^ this.dBw.dyI;
        // dxy is updated by XOR with dyI; the next step masks dze, which still holds dwT & ~dzv,
        // with the new dxy.
        this.dBw.dxy = this.dBw.dyI ^ this.dBw.dxy;
        this.dBw.dyI = this.dBw.dze & ~this.dBw.dxy;
        this.dBw.dzg = this.dBw.dyB ^ this.dBw.dzg;
        this.dBw.dzi = this.dBw.dzg ^ this.dBw.dzi;
        this.dBw.dyN = this.dBw.dzi ^ this.dBw.dyN;
        this.dBw.dxQ = this.dBw.dyN ^ this.dBw.dxQ;
        this.dBw.dzK = this.dBw.dzi ^ this.dBw.dzK;
        // dya is updated here, and dzK is then rebuilt as dwR ^ (dya & ~dwR), which equals dya |
        // dwR: dya = 12, dwR = 10 give 10 ^ 4 = 14 = 12 | 10.
        this.dBw.dya = this.dBw.dzK ^ this.dBw.dya;
        this.dBw.dzK = this.dBw.dya & ~this.dBw.dwR;
        this.dBw.dzK = this.dBw.dwR ^ this.dBw.dzK;
        this.dBw.dzi = this.dBw.dya & this.dBw.dwR;
        this.dBw.dyA = this.dBw.dxB | this.dBw.dyA;
        this.dBw.dyA = this.dBw.dzp ^ this.dBw.dyA;
        this.dBw.dyA = this.dBw.dwY & ~this.dBw.dyA;
        this.dBw.dyA = this.dBw.dzG ^ this.dBw.dyA;
        this.dBw.dyi = this.dBw.dyA ^ this.dBw.dyi;
        // dxm takes in dyi, which by now combines the dxZ-masked dzO term with the dyA chain.
        this.dBw.dxm = this.dBw.dyi ^ this.dBw.dxm;
        // dyK with a capital K is a different field from dyk; its value on entry is read here,
        // ORed with dxB and passed through dwY and dxZ masks before it updates dwV.
        this.dBw.dyK = this.dBw.dxB | this.dBw.dyK;
        this.dBw.dyK = this.dBw.dyp ^ this.dBw.dyK;
        this.dBw.dyK = this.dBw.dwY & ~this.dBw.dyK;
        this.dBw.dyK = this.dBw.dyQ ^ this.dBw.dyK;
        this.dBw.dyK = this.dBw.dxZ & ~this.dBw.dyK;
        this.dBw.dyK = this.dBw.dyY ^ this.dBw.dyK;
        this.dBw.dwV = this.dBw.dyK ^ this.dBw.dwV;
        this.dBw.dyK = this.dBw.dwV & this.dBw.dxl;
        this.dBw.dyY = this.dBw.dxl & ~this.dBw.dyK;
        this.dBw.dyQ = this.dBw.dwV & ~this.dBw.dxl;
        this.dBw.dyp = this.dBw.dyQ & ~this.dBw.dxA;
        this.dBw.dyi = this.dBw.dxl & ~this.dBw.dwV;
        this.dBw.dyA = this.dBw.dxA & this.dBw.dyi;
        this.dBw.dzG = this.dBw.dwV ^ this.dBw.dxl;
        this.dBw.dzp = this.dBw.dxl | this.dBw.dwV;
        // (dxl | dwV) & ~dxl reduces to dwV & ~dxl, the same value dyQ took a few steps earlier;
        // with dwV = 12 and dxl = 10 both are 4.
        this.dBw.dyN = this.dBw.dzp & ~this.dBw.dxl;
        // dzz still holds dxJ & dxt from the first steps; ORing dxB in and masking with dwY and
        // dxZ builds the term that updates dxh.
        this.dBw.dzz = this.dBw.dxB | this.dBw.dzz;
        this.dBw.dzz = this.dBw.dyZ ^ this.dBw.dzz;
        this.dBw.dzz &= this.dBw.dwY;
        this.dBw.dzz = this.dBw.dyP ^ this.dBw.dzz;
        this.dBw.dzz &= this.dBw.dxZ;
        this.dBw.dzz = this.dBw.dzQ ^ this.dBw.dzz;
        this.dBw.dxh = this.dBw.dzz ^ this.dBw.dxh;
        this.dBw.dyT = this.dBw.dxM & ~this.dBw.dyT;
        this.dBw.dyT = this.dBw.dxe ^ this.dBw.dyT;
        this.dBw.dyT = this.dBw.dyy | this.dBw.dyT;
        this.dBw.dyX = this.dBw.dxM & this.dBw.dyX;
        this.dBw.dyX = this.dBw.dyW ^ this.dBw.dyX;
        this.dBw.dzJ = this.dBw.dyX ^ this.dBw.dzJ;
        // First of two updates of dxg; the XOR and the AND-NOT with dxD and dxZ that follow build
        // the values for dyj, dzw, dyr and dzR.
        this.dBw.dxg = this.dBw.dzJ ^ this.dBw.dxg;
        this.dBw.dzJ = this.dBw.dxg ^ this.dBw.dxD;
        this.dBw.dyX = this.dBw.dzJ & this.dBw.dxv;
        this.dBw.dyX = this.dBw.zztj ^ this.dBw.dyX;
        this.dBw.dyj = this.dBw.dyX ^ this.dBw.dyj;
        this.dBw.dyX = this.dBw.dxg & ~this.dBw.dxZ;
        this.dBw.zztj = this.dBw.dxZ | this.dBw.dyX;
        this.dBw.zztj &= ~this.dBw.dxD;
        this.dBw.dyW = this.dBw.dyX & ~this.dBw.dxD;
        // dyX ^ (dyX & ~dxD) reduces to dyX & dxD: dyX = 12, dxD = 10 give 12 ^ 4 = 8; masking by
        // dxv finishes dyW for the dyo chain.
        this.dBw.dyW = this.dBw.dyX ^ this.dBw.dyW;
        this.dBw.dyW &= this.dBw.dxv;
        this.dBw.dxe = this.dBw.dyX ^ this.dBw.dxD;
        this.dBw.dxe = this.dBw.dxv & this.dBw.dxe;
        this.dBw.dyX = this.dBw.dxD | this.dBw.dyX;
        this.dBw.dzz = this.dBw.dxg ^ this.dBw.dxZ;
        this.dBw.dzw = this.dBw.dzz ^ this.dBw.dzw;
        this.dBw.dzQ = this.dBw.dxg & ~this.dBw.dxD;
        this.dBw.dyg = this.dBw.dzQ ^ this.dBw.dyg;
        this.dBw.dyg &= ~this.dBw.dxn;
        // Repeats the dxg & ~dxD already computed just above for dyg, because dzQ needs its own
        // copy to XOR with dzz.
        this.dBw.dzQ = this.dBw.dxg & ~this.dBw.dxD;
        this.dBw.dzQ = this.dBw.dzz ^ this.dBw.dzQ;
        this.dBw.dzQ &= this.dBw.dxv;
        this.dBw.dzQ = this.dBw.zztj ^ this.dBw.dzQ;
        this.dBw.dzQ = this.dBw.dxn | this.dBw.dzQ;
        // zztj is overwritten only after its earlier value, the dxZ and dxD combination, has been
        // used in dzQ.
        this.dBw.zztj = this.dBw.dxg | this.dBw.dxZ;
        this.dBw.dyP = this.dBw.dxv & ~this.dBw.zztj;
        this.dBw.dyP = this.dBw.dzJ ^ this.dBw.dyP;
        this.dBw.dyr = this.dBw.dyP ^ this.dBw.dyr;
        this.dBw.zztj = this.dBw.dxD | this.dBw.zztj;
        this.dBw.zztj = this.dBw.dxg ^ this.dBw.zztj;
        this.dBw.dyP = this.dBw.dxZ & ~this.dBw.dxg;
        this.dBw.dzJ = this.dBw.dxZ & ~this.dBw.dyP;
        this.dBw.dzJ = this.dBw.dxD | this.dBw.dzJ;
        this.dBw.dzJ = this.dBw.dyP ^ this.dBw.dzJ;
        this.dBw.dzJ = this.dBw.dxv & this.dBw.dzJ;
        this.dBw.dzJ = this.dBw.dzz ^ this.dBw.dzJ;
        this.dBw.dzR = this.dBw.dzJ ^ this.dBw.dzR;
        this.dBw.dyo = this.dBw.dyP ^ this.dBw.dyo;
        this.dBw.dyo &= ~this.dBw.dxn;
        this.dBw.dyo = this.dBw.dyW ^ this.dBw.dyo;
        this.dBw.dyo = this.dBw.dwY & ~this.dBw.dyo;
        this.dBw.dyo = this.dBw.dyr ^ this.dBw.dyo;
        // dxw is updated via the dyo chain, and the next steps take each pairing of dxw with dxh
        // that the later dxo block needs.
        this.dBw.dxw = this.dBw.dyo ^ this.dBw.dxw;
        this.dBw.dyo = this.dBw.dxw & ~this.dBw.dxh;
        // dxw & ~(dxw & ~dxh) reduces to dxw & dxh, so dyr and dzJ hold the same value: dxw = 12,
        // dxh = 10 give 8 in both.
        this.dBw.dyr = this.dBw.dxw & ~this.dBw.dyo;
        this.dBw.dyW = this.dBw.dwR | this.dBw.dxw;
        this.dBw.dzJ = this.dBw.dxw & this.dBw.dxh;
        this.dBw.dzz = this.dBw.dzJ & this.dBw.dwR;
        this.dBw.dyZ = this.dBw.dxh | this.dBw.dxw;
        this.dBw.dzg = this.dBw.dxh & ~this.dBw.dxw;
        // (dxh & ~dxw) | dxw equals dxh | dxw, so dyB matches dyZ from two steps back; with 10 and
        // 12 both are 14.
        this.dBw.dyB = this.dBw.dzg | this.dBw.dxw;
        this.dBw.dzV = this.dBw.dxh ^ this.dBw.dxw;
        this.dBw.dzO = this.dBw.dwR | this.dBw.dzV;
        this.dBw.dyP = this.dBw.dxD | this.dBw.dyP;
        this.dBw.dxe = this.dBw.dyP ^ this.dBw.dxe;
        this.dBw.dzC = this.dBw.dxe ^ this.dBw.dzC;
        this.dBw.dzC = this.dBw.dwY & this.dBw.dzC;
        this.dBw.dzC = this.dBw.dzR ^ this.dBw.dzC;
        // dxO is updated by XOR with dzC and then used as an AND mask in the dxq block further
        // down.
        this.dBw.dxO = this.dBw.dzC ^ this.dBw.dxO;
        this.dBw.dzC = this.dBw.dxg & this.dBw.dxZ;
        this.dBw.dyX = this.dBw.dzC ^ this.dBw.dyX;
        this.dBw.dyX = this.dBw.dxv | this.dBw.dyX;
        this.dBw.dyX = this.dBw.dzo ^ this.dBw.dyX;
        this.dBw.dyG = this.dBw.dyX ^ this.dBw.dyG;
        this.dBw.dyG &= this.dBw.dwY;
        this.dBw.dyG = this.dBw.dyj ^ this.dBw.dyG;
        // dxs is updated, and the pairings with dwX and dxA that follow are kept for the dxI and
        // dxY blocks below.
        this.dBw.dxs = this.dBw.dyG ^ this.dBw.dxs;
        this.dBw.dyG = this.dBw.dxs | this.dBw.dwX;
        this.dBw.dyG = this.dBw.dxA & ~this.dBw.dyG;
        this.dBw.dyj = this.dBw.dxs | this.dBw.dxA;
        this.dBw.dyX = this.dBw.dxs | this.dBw.dwX;
        this.dBw.dzo = this.dBw.dwX & ~this.dBw.dxs;
        this.dBw.dzR = this.dBw.dzo & ~this.dBw.dxA;
        // Masks dzo the same way dzR was masked on the line above, so both hold dwX & ~dxs & ~dxA.
        this.dBw.dzo &= ~this.dBw.dxA;
        this.dBw.dxe = this.dBw.dwX & ~this.dBw.dxs;
        this.dBw.dzC &= ~this.dBw.dxD;
        this.dBw.dyP = this.dBw.dzC & this.dBw.dxv;
        this.dBw.dyP = this.dBw.dzw ^ this.dBw.dyP;
        this.dBw.dyg = this.dBw.dyP ^ this.dBw.dyg;
        this.dBw.dyg = this.dBw.dwY & ~this.dBw.dyg;
        this.dBw.dzC = this.dBw.dxv & ~this.dBw.dzC;
        this.dBw.dzC = this.dBw.zztj ^ this.dBw.dzC;
        this.dBw.dzQ = this.dBw.dzC ^ this.dBw.dzQ;
        this.dBw.dyg = this.dBw.dzQ ^ this.dBw.dyg;
        // dxS is updated here only, via the dyg chain that combines the dzw, dzQ and dwY terms.
        this.dBw.dxS = this.dBw.dyg ^ this.dBw.dxS;
        this.dBw.dyg = this.dBw.dxS & ~this.dBw.dwR;
        this.dBw.dzb = this.dBw.dxM & ~this.dBw.dzb;
        this.dBw.dzb = this.dBw.dyH ^ this.dBw.dzb;
        this.dBw.dyT = this.dBw.dzb ^ this.dBw.dyT;
        // First of two updates of dxk; dxk then serves as the masking operand for the long block
        // that follows with dxc, dxz, dyD, dyE, dzc and dzu.
        this.dBw.dxk = this.dBw.dyT ^ this.dBw.dxk;
        this.dBw.dyT = this.dBw.dwU & ~this.dBw.dxk;
        this.dBw.dyT = this.dBw.dzu ^ this.dBw.dyT;
        this.dBw.dyT &= ~this.dBw.dxc;
        this.dBw.dzT = this.dBw.dxk | this.dBw.dzT;
        this.dBw.dzT = this.dBw.dyD ^ this.dBw.dzT;
        this.dBw.dzT ^= this.dBw.dxc;
        this.dBw.dzb = this.dBw.dyE & ~this.dBw.dxk;
        this.dBw.dzb = this.dBw.dzc ^ this.dBw.dzb;
        this.dBw.dyH = this.dBw.dxk | this.dBw.dyD;
        this.dBw.dyH = this.dBw.dwU ^ this.dBw.dyH;
        this.dBw.dyU = this.dBw.dyH ^ this.dBw.dyU;
        this.dBw.dyH = this.dBw.dxz & ~this.dBw.dxk;
        this.dBw.dyH = this.dBw.dyE ^ this.dBw.dyH;
        this.dBw.dyH &= this.dBw.dxc;
        this.dBw.dzQ = this.dBw.dxk | this.dBw.dxz;
        this.dBw.dzQ = this.dBw.dyD ^ this.dBw.dzQ;
        this.dBw.dzQ = this.dBw.dxc | this.dBw.dzQ;
        // Same dxk | dxz as the step that started dzQ; this copy becomes part of zztj.
        this.dBw.dzC = this.dBw.dxk | this.dBw.dxz;
        this.dBw.zztj = this.dBw.dzc ^ this.dBw.dxk;
        this.dBw.zztj = this.dBw.dxc & ~this.dBw.zztj;
        this.dBw.zztj = this.dBw.dzC ^ this.dBw.zztj;
        this.dBw.zztj = this.dBw.dxV | this.dBw.zztj;
        this.dBw.dzC = this.dBw.dwU & ~this.dBw.dxk;
        this.dBw.dzC = this.dBw.dxc | this.dBw.dzC;
        this.dBw.dyP = this.dBw.dzu & ~this.dBw.dxk;
        this.dBw.dyP = this.dBw.dzu ^ this.dBw.dyP;
        this.dBw.dzm = this.dBw.dyP ^ this.dBw.dzm;
        this.dBw.dzm = this.dBw.dxV | this.dBw.dzm;
        this.dBw.dyT = this.dBw.dyP ^ this.dBw.dyT;
        this.dBw.dyT = this.dBw.dxV | this.dBw.dyT;
        this.dBw.dyH = this.dBw.dyP ^ this.dBw.dyH;
        this.dBw.dyH &= ~this.dBw.dxV;
        this.dBw.dyH = this.dBw.dxk ^ this.dBw.dyH;
        this.dBw.dyH = this.dBw.dxr & ~this.dBw.dyH;
        this.dBw.dzS = this.dBw.dyP ^ this.dBw.dzS;
        this.dBw.dyP = this.dBw.dxc | this.dBw.dxk;
        this.dBw.zztj = this.dBw.dyP ^ this.dBw.zztj;
        this.dBw.zztj = this.dBw.dxr & ~this.dBw.zztj;
        this.dBw.dyP = this.dBw.dzc & ~this.dBw.dxk;
        this.dBw.dyP = this.dBw.dxz ^ this.dBw.dyP;
        this.dBw.dyP &= this.dBw.dxc;
        this.dBw.dyP = this.dBw.dxz ^ this.dBw.dyP;
        this.dBw.dyP = this.dBw.dxV | this.dBw.dyP;
        this.dBw.dzw = this.dBw.dxk | this.dBw.dyD;
        this.dBw.dzu &= ~this.dBw.dxk;
        this.dBw.dzu = this.dBw.dyE ^ this.dBw.dzu;
        this.dBw.dyn = this.dBw.dzu ^ this.dBw.dyn;
        this.dBw.dyn &= ~this.dBw.dxV;
        this.dBw.dyn = this.dBw.dzT ^ this.dBw.dyn;
        this.dBw.dzT = this.dBw.dzl & ~this.dBw.dxk;
        this.dBw.dzT = this.dBw.dwU ^ this.dBw.dzT;
        this.dBw.dzT &= this.dBw.dxc;
        this.dBw.dzT = this.dBw.dzw ^ this.dBw.dzT;
        this.dBw.dzm = this.dBw.dzT ^ this.dBw.dzm;
        this.dBw.dzc &= ~this.dBw.dxk;
        this.dBw.dzc = this.dBw.dyD ^ this.dBw.dzc;
        this.dBw.dyD = this.dBw.dxc & ~this.dBw.dzc;
        this.dBw.dyD = this.dBw.dzb ^ this.dBw.dyD;
        this.dBw.dyP = this.dBw.dyD ^ this.dBw.dyP;
        this.dBw.zztj = this.dBw.dyP ^ this.dBw.zztj;
        // dxG takes the XOR of the dyD, dyP and zztj terms built from dxk, dxc and dxV.
        this.dBw.dxG = this.dBw.zztj ^ this.dBw.dxG;
        this.dBw.dzC = this.dBw.dzc ^ this.dBw.dzC;
        this.dBw.dyT = this.dBw.dzC ^ this.dBw.dyT;
        this.dBw.dyH = this.dBw.dyT ^ this.dBw.dyH;
        // dxC is updated by XOR with dyH, which combines the dyT, dzC and dxr-masked terms.
        this.dBw.dxC = this.dBw.dyH ^ this.dBw.dxC;
        this.dBw.dzU = this.dBw.dxk | this.dBw.dzU;
        this.dBw.dzU = this.dBw.dzl ^ this.dBw.dzU;
        this.dBw.dzQ = this.dBw.dzU ^ this.dBw.dzQ;
        this.dBw.dzQ &= ~this.dBw.dxV;
        this.dBw.dzQ = this.dBw.dzS ^ this.dBw.dzQ;
        this.dBw.dzQ = this.dBw.dxr & ~this.dBw.dzQ;
        this.dBw.dzQ = this.dBw.dzm ^ this.dBw.dzQ;
        // dxo is updated here, and the block that follows splits dxo against dwT, dzv, zzth, dxw
        // and dwR into the pieces that the dwZ block recombines later.
        this.dBw.dxo = this.dBw.dzQ ^ this.dBw.dxo;
        this.dBw.dzQ = this.dBw.dwT | this.dBw.dxo;
        this.dBw.dyF = this.dBw.dzQ ^ this.dBw.dyF;
        this.dBw.dzP = this.dBw.dyF ^ this.dBw.dzP;
        this.dBw.dzP = this.dBw.dxw & ~this.dBw.dzP;
        // dzQ already holds dwT | dxo, so this gives dzv | dwT | dxo before zzth is ORed in.
        this.dBw.dzQ = this.dBw.dzv | this.dBw.dzQ;
        this.dBw.dzQ = this.dBw.zzth | this.dBw.dzQ;
        this.dBw.dyB = this.dBw.dxo & this.dBw.dyB;
        this.dBw.dyB = this.dBw.dxw ^ this.dBw.dyB;
        this.dBw.dzm = this.dBw.dzv | this.dBw.dxo;
        this.dBw.dzS = this.dBw.dxo & this.dBw.dzg;
        this.dBw.dzl = this.dBw.dwT ^ this.dBw.dxo;
        this.dBw.dyH = this.dBw.zzth | this.dBw.dzl;
        this.dBw.dyT = this.dBw.dzl & ~this.dBw.dzv;
        this.dBw.dyT = this.dBw.dwT ^ this.dBw.dyT;
        this.dBw.dzC = this.dBw.dzl ^ this.dBw.dzv;
        this.dBw.dzc = this.dBw.dzl & ~this.dBw.dzv;
        this.dBw.zztj = this.dBw.dxo & this.dBw.dxw;
        this.dBw.zztj = this.dBw.dwR | this.dBw.zztj;
        this.dBw.zztj = this.dBw.dyB ^ this.dBw.zztj;
        this.dBw.dyB = this.dBw.dwT & ~this.dBw.dxo;
        this.dBw.dyP = this.dBw.dyB & ~this.dBw.dzv;
        this.dBw.dyP &= ~this.dBw.zzth;
        this.dBw.dzQ = this.dBw.dyB ^ this.dBw.dzQ;
        this.dBw.dzQ = this.dBw.dxw & ~this.dBw.dzQ;
        this.dBw.dyD = this.dBw.dyB | this.dBw.dxo;
        this.dBw.dzb = this.dBw.dyD ^ this.dBw.dzv;
        this.dBw.dyP = this.dBw.dzb ^ this.dBw.dyP;
        this.dBw.dyB &= ~this.dBw.zzth;
        this.dBw.dyB = this.dBw.dyF ^ this.dBw.dyB;
        this.dBw.dyB = this.dBw.dxw & this.dBw.dyB;
        this.dBw.dyB = this.dBw.dyP ^ this.dBw.dyB;
        this.dBw.dyP = this.dBw.dxo & this.dBw.dwT;
        this.dBw.dyF = this.dBw.dyP & ~this.dBw.zzth;
        this.dBw.dyF = this.dBw.dyT ^ this.dBw.dyF;
        this.dBw.dyF = this.dBw.dxw & ~this.dBw.dyF;
        this.dBw.dzb = this.dBw.dyP & ~this.dBw.dzv;
        this.dBw.dzb = this.dBw.dyP ^ this.dBw.dzb;
        this.dBw.dyH = this.dBw.dzb ^ this.dBw.dyH;
        this.dBw.dyH = this.dBw.dxw & ~this.dBw.dyH;
        this.dBw.dzb &= ~this.dBw.zzth;
        this.dBw.dzb = this.dBw.dzm ^ this.dBw.dzb;
        this.dBw.dyF = this.dBw.dzb ^ this.dBw.dyF;
        this.dBw.dyP = this.dBw.zzth | this.dBw.dyP;
        this.dBw.dyP = this.dBw.dzC ^ this.dBw.dyP;
        this.dBw.dzQ = this.dBw.dyP ^ this.dBw.dzQ;
        this.dBw.dyP = this.dBw.dzV ^ this.dBw.dxo;
        this.dBw.dzC = this.dBw.dxo & ~this.dBw.dzg;
        this.dBw.dzC = this.dBw.dzJ ^ this.dBw.dzC;
        this.dBw.dzb = this.dBw.dxo & this.dBw.dzJ;
        this.dBw.dzO = this.dBw.dzb ^ this.dBw.dzO;
        this.dBw.dzb = this.dBw.dxo & ~this.dBw.dzv;
        this.dBw.dzA = this.dBw.dxo ^ this.dBw.dzA;
        this.dBw.dzm = this.dBw.zzth & ~this.dBw.dzA;
        this.dBw.dzm = this.dBw.dyT ^ this.dBw.dzm;
        this.dBw.dyH = this.dBw.dzm ^ this.dBw.dyH;
        this.dBw.dzm = this.dBw.dxo & ~this.dBw.dzV;
        this.dBw.dzm = this.dBw.dzV ^ this.dBw.dzm;
        this.dBw.dyZ = this.dBw.dxo & ~this.dBw.dyZ;
        this.dBw.dyZ = this.dBw.dzg ^ this.dBw.dyZ;
        this.dBw.dyT = this.dBw.dxo & ~this.dBw.dwT;
        // dxo & ~(dxo & ~dwT) reduces to dxo & dwT: dxo = 12, dwT = 10 give 12 & ~4 = 8.
        this.dBw.dzT = this.dBw.dxo & ~this.dBw.dyT;
        this.dBw.dzw = this.dBw.dzv | this.dBw.dzT;
        this.dBw.dzw = this.dBw.dzl ^ this.dBw.dzw;
        this.dBw.dzw &= ~this.dBw.zzth;
        this.dBw.dzw = this.dBw.dzA ^ this.dBw.dzw;
        this.dBw.dzP = this.dBw.dzw ^ this.dBw.dzP;
        this.dBw.dzc = this.dBw.dzT ^ this.dBw.dzc;
        this.dBw.dzb = this.dBw.dzT ^ this.dBw.dzb;
        this.dBw.dzT = this.dBw.dyT & ~this.dBw.dzv;
        this.dBw.dzT = this.dBw.dyT ^ this.dBw.dzT;
        this.dBw.dzw = this.dBw.dxw & ~this.dBw.dzT;
        this.dBw.dzA = this.dBw.dzv | this.dBw.dyT;
        this.dBw.dzA = this.dBw.dyT ^ this.dBw.dzA;
        this.dBw.dzA = this.dBw.zzth & ~this.dBw.dzA;
        this.dBw.dzA = this.dBw.dzl ^ this.dBw.dzA;
        this.dBw.dzw = this.dBw.dzA ^ this.dBw.dzw;
        this.dBw.dzA = this.dBw.zzth | this.dBw.dyT;
        this.dBw.dzA = this.dBw.dzb ^ this.dBw.dzA;
        this.dBw.dzA = this.dBw.dxw & this.dBw.dzA;
        this.dBw.dzA = this.dBw.dzT ^ this.dBw.dzA;
        this.dBw.dyT = this.dBw.dzv | this.dBw.dyT;
        this.dBw.dyT = this.dBw.dyD ^ this.dBw.dyT;
        this.dBw.dyT = this.dBw.zzth | this.dBw.dyT;
        this.dBw.dyT = this.dBw.dzc ^ this.dBw.dyT;
        // dyT gets its last XOR with dxw here; it is kept until the second dxB update.
        this.dBw.dyT ^= this.dBw.dxw;
        this.dBw.dzc = this.dBw.dxo & ~this.dBw.dyo;
        this.dBw.dzc = this.dBw.dyr ^ this.dBw.dzc;
        this.dBw.dyD = this.dBw.dwR | this.dBw.dzc;
        this.dBw.dyD = this.dBw.dyZ ^ this.dBw.dyD;
        this.dBw.dzc = this.dBw.dwR | this.dBw.dzc;
        this.dBw.dzc = this.dBw.dyo ^ this.dBw.dzc;
        this.dBw.dyZ = this.dBw.dxo & ~this.dBw.dxw;
        this.dBw.dyZ = this.dBw.dzg ^ this.dBw.dyZ;
        this.dBw.dyZ = this.dBw.dwR | this.dBw.dyZ;
        this.dBw.dyZ = this.dBw.dzC ^ this.dBw.dyZ;
        // dyr still holds dxw & dxh from just after the dxw update, so this keeps dxo's bits
        // outside that AND before combining with dzV, dwR and dzS.
        this.dBw.dyr = this.dBw.dxo & ~this.dBw.dyr;
        this.dBw.dyr = this.dBw.dzV ^ this.dBw.dyr;
        this.dBw.dyr = this.dBw.dwR | this.dBw.dyr;
        this.dBw.dyr = this.dBw.dzS ^ this.dBw.dyr;
        this.dBw.dzS = this.dBw.dxo & ~this.dBw.dxw;
        this.dBw.dzS = this.dBw.dxw ^ this.dBw.dzS;
        this.dBw.dzV = this.dBw.dzS & ~this.dBw.dwR;
        this.dBw.dzV = this.dBw.dxo ^ this.dBw.dzV;
        this.dBw.dzS = this.dBw.dwR | this.dBw.dzS;
        this.dBw.dyo = this.dBw.dxo & this.dBw.dyo;
        this.dBw.dyo = this.dBw.dxw ^ this.dBw.dyo;
        this.dBw.dzS = this.dBw.dyo ^ this.dBw.dzS;
        this.dBw.dzC = this.dBw.dwR | this.dBw.dyo;
        this.dBw.dzC = this.dBw.dyP ^ this.dBw.dzC;
        this.dBw.dzg = this.dBw.dxo & ~this.dBw.dxw;
        this.dBw.dzg = this.dBw.dwR | this.dBw.dzg;
        this.dBw.dzg = this.dBw.dzm ^ this.dBw.dzg;
        this.dBw.dzJ = this.dBw.dxo & this.dBw.dzJ;
        this.dBw.dzJ = this.dBw.dxh ^ this.dBw.dzJ;
        this.dBw.dzJ = this.dBw.dwR & this.dBw.dzJ;
        this.dBw.dzJ = this.dBw.dyP ^ this.dBw.dzJ;
        this.dBw.dyz = this.dBw.dzU ^ this.dBw.dyz;
        this.dBw.dyz = this.dBw.dxV | this.dBw.dyz;
        this.dBw.dyz = this.dBw.dyU ^ this.dBw.dyz;
        this.dBw.dyz &= this.dBw.dxr;
        this.dBw.dyz = this.dBw.dyn ^ this.dBw.dyz;
        // dxI is updated by XOR with dyz; the pairings with dwX, dxs and dxA that follow feed the
        // dxY block.
        this.dBw.dxI = this.dBw.dyz ^ this.dBw.dxI;
        this.dBw.dyz = this.dBw.dxI & ~this.dBw.dwX;
        this.dBw.dyn = this.dBw.dwX & ~this.dBw.dxI;
        this.dBw.dyU = this.dBw.dyn & ~this.dBw.dxs;
        this.dBw.dyU = this.dBw.dyn ^ this.dBw.dyU;
        this.dBw.dyU &= ~this.dBw.dxA;
        this.dBw.dyn &= ~this.dBw.dxs;
        this.dBw.dyn = this.dBw.dyz ^ this.dBw.dyn;
        this.dBw.dzU = this.dBw.dyn & ~this.dBw.dxA;
        // Same masking as the step above, so dzU and dyn are equal here, until dyn is XORed with
        // dyX.
        this.dBw.dyn &= ~this.dBw.dxA;
        this.dBw.dyP = this.dBw.dxI ^ this.dBw.dwX;
        this.dBw.dzm = this.dBw.dyP & ~this.dBw.dxs;
        this.dBw.dzT = this.dBw.dxI & this.dBw.dwX;
        this.dBw.dzb = this.dBw.dwX & ~this.dBw.dzT;
        this.dBw.dyj = this.dBw.dzb ^ this.dBw.dyj;
        this.dBw.dzl = this.dBw.dxs | this.dBw.dzb;
        this.dBw.dzl = this.dBw.dyz ^ this.dBw.dzl;
        this.dBw.dzl ^= this.dBw.dxA;
        this.dBw.dyX = this.dBw.dzb ^ this.dBw.dyX;
        this.dBw.dzu = this.dBw.dyX & ~this.dBw.dxA;
        this.dBw.dyn = this.dBw.dyX ^ this.dBw.dyn;
        this.dBw.dxe = this.dBw.dzT ^ this.dBw.dxe;
        this.dBw.dzR = this.dBw.dxe ^ this.dBw.dzR;
        this.dBw.dyE = this.dBw.dzT & ~this.dBw.dxs;
        this.dBw.dyE &= ~this.dBw.dxA;
        this.dBw.dyE = this.dBw.dzb ^ this.dBw.dyE;
        this.dBw.dzb = this.dBw.dxs | this.dBw.dzT;
        this.dBw.dyf = this.dBw.dwX | this.dBw.dxI;
        this.dBw.dza = this.dBw.dyf & ~this.dBw.dxs;
        this.dBw.dzj = this.dBw.dxs | this.dBw.dyf;
        this.dBw.dzj = this.dBw.dyf ^ this.dBw.dzj;
        this.dBw.dzj ^= this.dBw.dxA;
        this.dBw.dxX = this.dBw.dxs | this.dBw.dyf;
        this.dBw.dxX = this.dBw.dyz ^ this.dBw.dxX;
        // dyk here still holds dwX | dxA from just after the dxA update, because no step in
        // between assigns dyk.
        this.dBw.dyk = this.dBw.dxX ^ this.dBw.dyk;
        this.dBw.dxX = this.dBw.dyf & ~this.dBw.dxs;
        this.dBw.dxX = this.dBw.dzT ^ this.dBw.dxX;
        this.dBw.dxX &= ~this.dBw.dxA;
        this.dBw.dyz = this.dBw.dyf & ~this.dBw.dwX;
        this.dBw.dzU = this.dBw.dyz ^ this.dBw.dzU;
        this.dBw.dzm = this.dBw.dyz ^ this.dBw.dzm;
        this.dBw.dzo = this.dBw.dzm ^ this.dBw.dzo;
        this.dBw.dzm = this.dBw.dxA & ~this.dBw.dzm;
        this.dBw.dzm = this.dBw.dyX ^ this.dBw.dzm;
        this.dBw.dyX = this.dBw.dxs | this.dBw.dyz;
        this.dBw.dyX = this.dBw.dzT ^ this.dBw.dyX;
        this.dBw.dzu = this.dBw.dyX ^ this.dBw.dzu;
        this.dBw.dza = this.dBw.dyz ^ this.dBw.dza;
        this.dBw.dza = this.dBw.dxA | this.dBw.dza;
        this.dBw.dza = this.dBw.dxe ^ this.dBw.dza;
        this.dBw.dyf = this.dBw.dxs | this.dBw.dyf;
        this.dBw.dyf = this.dBw.dyP ^ this.dBw.dyf;
        this.dBw.dxX = this.dBw.dyf ^ this.dBw.dxX;
        this.dBw.dxM = this.dBw.dyq & this.dBw.dxM;
        this.dBw.dxM = this.dBw.dyh ^ this.dBw.dxM;
        this.dBw.dyy = this.dBw.dxM | this.dBw.dyy;
        this.dBw.dyy = this.dBw.dzr ^ this.dBw.dyy;
        // dwS is updated here, and the steps after it take each pairing of dwS, dxi and dxp that
        // the dzt, dyq and dyP results need.
        this.dBw.dwS = this.dBw.dyy ^ this.dBw.dwS;
        this.dBw.dyy = this.dBw.dxi & this.dBw.dwS;
        // dxi & ~(dxi & dwS) reduces to dxi & ~dwS: dxi = 12, dwS = 10 give 12 & ~8 = 4.
        this.dBw.dzr = this.dBw.dxi & ~this.dBw.dyy;
        this.dBw.dzr = this.dBw.dxp | this.dBw.dzr;
        this.dBw.dzr = this.dBw.dxx & this.dBw.dzr;
        this.dBw.dyl = this.dBw.dyy ^ this.dBw.dyl;
        this.dBw.dyl = this.dBw.dxx & ~this.dBw.dyl;
        this.dBw.dzt = this.dBw.dyl ^ this.dBw.dzt;
        this.dBw.dzt = this.dBw.dyb | this.dBw.dzt;
        this.dBw.dyl = this.dBw.dyy & ~this.dBw.dxp;
        // dyy ^ (dyy & ~dxp) reduces to dyy & dxp, so dyl holds the bits shared by dxi, dwS and
        // dxp.
        this.dBw.dyl = this.dBw.dyy ^ this.dBw.dyl;
        this.dBw.dyy = this.dBw.dxx & this.dBw.dyl;
        this.dBw.dyl = this.dBw.dxx & ~this.dBw.dyl;
        this.dBw.dxM = this.dBw.dwS ^ this.dBw.dxi;
        this.dBw.dyh = this.dBw.dxp | this.dBw.dxM;
        this.dBw.dyq = this.dBw.dxp | this.dBw.dxM;
        // dxM ^ (dxp | dxM) reduces to dxp & ~dxM, the pair just built from dwS ^ dxi; the step
        // above stored the same OR in dyh.
        this.dBw.dyq = this.dBw.dxM ^ this.dBw.dyq;
        this.dBw.dyq = this.dBw.dxx & ~this.dBw.dyq;
        this.dBw.dyf = this.dBw.dxM & ~this.dBw.dxp;
        this.dBw.dyf = this.dBw.dxM ^ this.dBw.dyf;
        this.dBw.dyy = this.dBw.dyf ^ this.dBw.dyy;
        this.dBw.dzr = this.dBw.dyf ^ this.dBw.dzr;
        this.dBw.dyx = this.dBw.dxM ^ this.dBw.dyx;
        this.dBw.dyq = this.dBw.dyx ^ this.dBw.dyq;
        this.dBw.dyq = this.dBw.dxa | this.dBw.dyq;
        this.dBw.dyq = this.dBw.dzr ^ this.dBw.dyq;
        this.dBw.dyq = this.dBw.dyb | this.dBw.dyq;
        this.dBw.dzr = this.dBw.dxx & this.dBw.dyx;
        this.dBw.dyx &= ~this.dBw.dxx;
        this.dBw.dxM = this.dBw.dxp | this.dBw.dxM;
        this.dBw.dxM = this.dBw.dwS ^ this.dBw.dxM;
        this.dBw.dyf = this.dBw.dwS & ~this.dBw.dxi;
        this.dBw.dyf ^= this.dBw.dxp;
        this.dBw.dyx = this.dBw.dyf ^ this.dBw.dyx;
        this.dBw.dyP = this.dBw.dxp | this.dBw.dwS;
        this.dBw.dyP = this.dBw.dxx & ~this.dBw.dyP;
        this.dBw.dyP = this.dBw.dxM ^ this.dBw.dyP;
        this.dBw.dyP &= ~this.dBw.dxa;
        this.dBw.dxM = this.dBw.dwS | this.dBw.dxi;
        this.dBw.dxe = this.dBw.dxx & this.dBw.dxM;
        this.dBw.dxe = this.dBw.dyf ^ this.dBw.dxe;
        this.dBw.dyP = this.dBw.dxe ^ this.dBw.dyP;
        // (dwS | dxi) & ~dxi equals dwS & ~dxi, the value dyf held before dxp was XORed into it a
        // few steps earlier.
        this.dBw.dxM &= ~this.dBw.dxi;
        this.dBw.dzr = this.dBw.dxM ^ this.dBw.dzr;
        this.dBw.dzr = this.dBw.dxa | this.dBw.dzr;
        this.dBw.dzr = this.dBw.dyy ^ this.dBw.dzr;
        this.dBw.dzr = this.dBw.dyb & this.dBw.dzr;
        this.dBw.dyd = this.dBw.dwS | this.dBw.dyd;
        this.dBw.dyd = this.dBw.dyJ ^ this.dBw.dyd;
        // dxY is updated by XOR with dyd, then used as a mask or operand in the following steps,
        // which update dwU, dxn and dwW.
        this.dBw.dxY = this.dBw.dyd ^ this.dBw.dxY;
        this.dBw.dyd = this.dBw.dxC | this.dBw.dxY;
        this.dBw.dzo = this.dBw.dxY & ~this.dBw.dzo;
        this.dBw.dzo = this.dBw.dyn ^ this.dBw.dzo;
        this.dBw.dyj = this.dBw.dxY & this.dBw.dyj;
        this.dBw.dyj = this.dBw.dyU ^ this.dBw.dyj;
        this.dBw.dyj |= this.dBw.dxQ;
        this.dBw.dyU = this.dBw.dxY & ~this.dBw.dxm;
        this.dBw.dyn = this.dBw.dxm | this.dBw.dyU;
        this.dBw.dyG = this.dBw.dxY & ~this.dBw.dyG;
        this.dBw.dyG = this.dBw.dzu ^ this.dBw.dyG;
        this.dBw.dzb = this.dBw.dxY & ~this.dBw.dzb;
        this.dBw.dzb = this.dBw.dzU ^ this.dBw.dzb;
        this.dBw.dzb = this.dBw.dxQ | this.dBw.dzb;
        this.dBw.dzU = this.dBw.dxm | this.dBw.dxY;
        this.dBw.dyE = this.dBw.dxY & this.dBw.dyE;
        this.dBw.dyE = this.dBw.dzl ^ this.dBw.dyE;
        this.dBw.dyj = this.dBw.dyE ^ this.dBw.dyj;
        // dwU is updated by XOR with dyj, built from dxY, dxQ, dyE and dzl.
        this.dBw.dwU = this.dBw.dyj ^ this.dBw.dwU;
        this.dBw.dxX = this.dBw.dxY & ~this.dBw.dxX;
        this.dBw.dxX = this.dBw.dzm ^ this.dBw.dxX;
        this.dBw.dzb = this.dBw.dxX ^ this.dBw.dzb;
        this.dBw.dzb ^= this.dBw.dxi;
        this.dBw.dxX = this.dBw.dxY & this.dBw.dxm;
        this.dBw.dzm = this.dBw.dxm & ~this.dBw.dxY;
        this.dBw.dyj = this.dBw.dxC & ~this.dBw.dzm;
        this.dBw.dyE = this.dBw.dxm & ~this.dBw.dzm;
        this.dBw.dyk = this.dBw.dxY & this.dBw.dyk;
        this.dBw.dyk = this.dBw.dzj ^ this.dBw.dyk;
        this.dBw.dyk = this.dBw.dxQ | this.dBw.dyk;
        this.dBw.dyk = this.dBw.dyG ^ this.dBw.dyk;
        // dxn takes in dyk, which at this point includes the long-held dwX | dxA term masked by
        // dxY.
        this.dBw.dxn = this.dBw.dyk ^ this.dBw.dxn;
        this.dBw.dzR = this.dBw.dxY & this.dBw.dzR;
        this.dBw.dzR = this.dBw.dza ^ this.dBw.dzR;
        this.dBw.dzR &= ~this.dBw.dxQ;
        this.dBw.dzR = this.dBw.dzo ^ this.dBw.dzR;
        // dwW is updated by XOR with dzR; the steps after it pair dwW with dxr, dyw, dxB and zzoj.
        this.dBw.dwW = this.dBw.dzR ^ this.dBw.dwW;
        this.dBw.dzR = this.dBw.dxY ^ this.dBw.dxm;
        this.dBw.dzn = this.dBw.dwS | this.dBw.dzn;
        this.dBw.dzn = this.dBw.dys ^ this.dBw.dzn;
        // dxb is updated here and later used as an AND mask for dzu, dyc and dzj.
        this.dBw.dxb = this.dBw.dzn ^ this.dBw.dxb;
        this.dBw.dzn = this.dBw.dwS & ~this.dBw.dxp;
        this.dBw.dzn = this.dBw.dxi ^ this.dBw.dzn;
        this.dBw.dyl = this.dBw.dzn ^ this.dBw.dyl;
        this.dBw.dzn = this.dBw.dxp | this.dBw.dwS;
        // dwS ^ (dxp | dwS) reduces to dxp & ~dwS; it is kept in dzn for the dzc chain that
        // updates dxq.
        this.dBw.dzn = this.dBw.dwS ^ this.dBw.dzn;
        this.dBw.dys = this.dBw.dxx & ~this.dBw.dzn;
        this.dBw.dys = this.dBw.dyh ^ this.dBw.dys;
        this.dBw.dys = this.dBw.dxa | this.dBw.dys;
        this.dBw.dzx = this.dBw.dwS | this.dBw.dzx;
        this.dBw.dzx = this.dBw.zztk ^ this.dBw.dzx;
        // dwZ is updated, and each of the next groups masks a different stored field with it and
        // XORs in another, which leads into dxF, dxr, dxv and dyw.
        this.dBw.dwZ = this.dBw.dzx ^ this.dBw.dwZ;
        this.dBw.zztj = this.dBw.dwZ & this.dBw.zztj;
        this.dBw.zztj = this.dBw.dzc ^ this.dBw.zztj;
        this.dBw.zztj = this.dBw.dya & this.dBw.zztj;
        this.dBw.dzO = this.dBw.dwZ & this.dBw.dzO;
        this.dBw.dzO = this.dBw.dyr ^ this.dBw.dzO;
        this.dBw.dzO |= this.dBw.dya;
        this.dBw.dyo = this.dBw.dwZ & this.dBw.dyo;
        this.dBw.dyo = this.dBw.dzz ^ this.dBw.dyo;
        this.dBw.dyo = this.dBw.dya | this.dBw.dyo;
        this.dBw.dzg = this.dBw.dwZ & this.dBw.dzg;
        this.dBw.dzg = this.dBw.dyD ^ this.dBw.dzg;
        this.dBw.dzg &= ~this.dBw.dya;
        this.dBw.dzS = this.dBw.dwZ & this.dBw.dzS;
        this.dBw.dzS = this.dBw.dyZ ^ this.dBw.dzS;
        this.dBw.dyo = this.dBw.dzS ^ this.dBw.dyo;
        this.dBw.dxF = this.dBw.dyo ^ this.dBw.dxF;
        this.dBw.dzV = this.dBw.dwZ & ~this.dBw.dzV;
        this.dBw.dzV = this.dBw.dzC ^ this.dBw.dzV;
        this.dBw.dzO = this.dBw.dzV ^ this.dBw.dzO;
        this.dBw.dxr = this.dBw.dzO ^ this.dBw.dxr;
        this.dBw.dzO = this.dBw.dwW & ~this.dBw.dxr;
        // dwW ^ (dwW & ~dxr) reduces to dwW & dxr: dwW = 12, dxr = 10 give 12 ^ 4 = 8.
        this.dBw.dzO = this.dBw.dwW ^ this.dBw.dzO;
        this.dBw.dzC = this.dBw.dxr | this.dBw.dwW;
        this.dBw.dyo = this.dBw.dwW ^ this.dBw.dxr;
        this.dBw.dzS = this.dBw.dwW & ~this.dBw.dxr;
        this.dBw.zztj = this.dBw.dzV ^ this.dBw.zztj;
        this.dBw.dxv = this.dBw.zztj ^ this.dBw.dxv;
        this.dBw.dyW = this.dBw.dwZ & this.dBw.dyW;
        this.dBw.dyW = this.dBw.dzJ ^ this.dBw.dyW;
        this.dBw.dzg = this.dBw.dyW ^ this.dBw.dzg;
        this.dBw.dyw = this.dBw.dzg ^ this.dBw.dyw;
        this.dBw.dzg = this.dBw.dwW | this.dBw.dyw;
        this.dBw.dyW = this.dBw.dwW & ~this.dBw.dyw;
        this.dBw.dyc &= ~this.dBw.dwS;
        this.dBw.dyc = this.dBw.dzF ^ this.dBw.dyc;
        // dxW is updated via dyc; the steps after it pair dxW with dxy and dxG, and those pairings
        // feed the dxq block.
        this.dBw.dxW = this.dBw.dyc ^ this.dBw.dxW;
        this.dBw.dyc = this.dBw.dxG & this.dBw.dxW;
        this.dBw.dzF = this.dBw.dxy ^ this.dBw.dxW;
        this.dBw.dzJ = this.dBw.dxG & this.dBw.dzF;
        this.dBw.zztj = this.dBw.dxy & ~this.dBw.dxW;
        this.dBw.dzV = this.dBw.dxW | this.dBw.zztj;
        this.dBw.dyZ = this.dBw.dxy | this.dBw.dxW;
        this.dBw.dyD = this.dBw.dxW & ~this.dBw.dxy;
        this.dBw.dzz = this.dBw.dxW & ~this.dBw.dyD;
        this.dBw.dyr = this.dBw.dxO & ~this.dBw.dyD;
        this.dBw.dzc = this.dBw.dwS & ~this.dBw.dxp;
        this.dBw.dzx = this.dBw.dzc & ~this.dBw.dxx;
        this.dBw.dzx = this.dBw.dxa | this.dBw.dzx;
        this.dBw.dzx = this.dBw.dyx ^ this.dBw.dzx;
        this.dBw.dzt = this.dBw.dzx ^ this.dBw.dzt;
        // dxE is updated by XOR with dzt, which by now includes the dwS-dependent dzx and dyq
        // terms; the steps that follow mask dzA, dyB, dyH and dyF with it.
        this.dBw.dxE = this.dBw.dzt ^ this.dBw.dxE;
        this.dBw.dzA = this.dBw.dxE & ~this.dBw.dzA;
        this.dBw.dzA = this.dBw.dzw ^ this.dBw.dzA;
        // Second update of dxg in this call; its pairings with dxn and dxv come right after, and
        // one of them enters dzw.
        this.dBw.dxg = this.dBw.dzA ^ this.dBw.dxg;
        this.dBw.dzA = this.dBw.dxg & ~this.dBw.dxn;
        this.dBw.dzw = this.dBw.dxv | this.dBw.dxg;
        this.dBw.dzt = this.dBw.dxg & this.dBw.dxn;
        this.dBw.dyB = this.dBw.dxE & ~this.dBw.dyB;
        this.dBw.dyB = this.dBw.dzP ^ this.dBw.dyB;
        this.dBw.dyB ^= this.dBw.dwS;
        this.dBw.dzP = this.dBw.dyB & this.dBw.dzb;
        this.dBw.dyH = this.dBw.dxE & ~this.dBw.dyH;
        this.dBw.dyH = this.dBw.dyT ^ this.dBw.dyH;
        // Second update of dxB, XORing in dyH, which includes dyT; the pairings with dwW that
        // follow are used in the zzoj block.
        this.dBw.dxB = this.dBw.dyH ^ this.dBw.dxB;
        this.dBw.dyH = this.dBw.dxB & ~this.dBw.dwW;
        this.dBw.dyT = this.dBw.dwW | this.dBw.dxB;
        this.dBw.dyF = this.dBw.dxE & this.dBw.dyF;
        this.dBw.dyF = this.dBw.dzQ ^ this.dBw.dyF;
        // Second update of dxk, then pairings with dxr; these come after the dxo block, which
        // needed the first dxk.
        this.dBw.dxk = this.dBw.dyF ^ this.dBw.dxk;
        this.dBw.dyF = this.dBw.dxk & ~this.dBw.dxr;
        this.dBw.dzQ = this.dBw.dxr | this.dBw.dxk;
        this.dBw.dzc = this.dBw.dxx & this.dBw.dzc;
        this.dBw.dzc = this.dBw.dzn ^ this.dBw.dzc;
        this.dBw.dzc = this.dBw.dxa | this.dBw.dzc;
        this.dBw.dzc = this.dBw.dyl ^ this.dBw.dzc;
        this.dBw.dzr = this.dBw.dzc ^ this.dBw.dzr;
        // dxq is updated by XOR with dzr, and most steps up to the dxL update mask a stored field
        // with dxq or with its pairings with dxy, dxW and dzv.
        this.dBw.dxq = this.dBw.dzr ^ this.dBw.dxq;
        this.dBw.dzr = this.dBw.dxq & ~this.dBw.dyZ;
        this.dBw.dzr = this.dBw.dxG & this.dBw.dzr;
        this.dBw.dyl = this.dBw.dxq & ~this.dBw.dxW;
        this.dBw.dyl = this.dBw.dxG | this.dBw.dyl;
        this.dBw.dyZ ^= this.dBw.dxq;
        this.dBw.dzr = this.dBw.dyZ ^ this.dBw.dzr;
        this.dBw.dzn = this.dBw.dxq & this.dBw.dxy;
        this.dBw.dzn = this.dBw.dxW ^ this.dBw.dzn;
        this.dBw.dzn = this.dBw.dxG & this.dBw.dzn;
        this.dBw.dzx = this.dBw.dxq & ~this.dBw.dyD;
        this.dBw.dzx = this.dBw.zztj ^ this.dBw.dzx;
        this.dBw.dyx = this.dBw.dxG & this.dBw.dzx;
        this.dBw.dyx = this.dBw.dzz ^ this.dBw.dyx;
        this.dBw.zztk = this.dBw.dxq & this.dBw.dzV;
        this.dBw.zztk = this.dBw.dxy ^ this.dBw.zztk;
        this.dBw.dyc = this.dBw.zztk ^ this.dBw.dyc;
        this.dBw.dyc = this.dBw.dxO & this.dBw.dyc;
        this.dBw.zztk = this.dBw.dzv | this.dBw.dxq;
        this.dBw.dyh = this.dBw.dwT | this.dBw.zztk;
        this.dBw.zztk = this.dBw.dwT | this.dBw.zztk;
        // zztk ends as (dwT | dzv | dxq) ^ dxq, which equals (dwT | dzv) & ~dxq; dyh took the same
        // OR a step earlier.
        this.dBw.zztk = this.dBw.dxq ^ this.dBw.zztk;
        this.dBw.dzo = this.dBw.dxq & ~this.dBw.dxy;
        this.dBw.dzo = this.dBw.dzF ^ this.dBw.dzo;
        this.dBw.dza = this.dBw.dxG & this.dBw.dzo;
        this.dBw.dzo &= ~this.dBw.dxG;
        this.dBw.dyk = this.dBw.dxq & ~this.dBw.dzz;
        this.dBw.dyk = this.dBw.dxW ^ this.dBw.dyk;
        this.dBw.dyG = this.dBw.dxq & this.dBw.dzv;
        this.dBw.dzj = this.dBw.dyG & ~this.dBw.dxy;
        this.dBw.dzj = this.dBw.dze ^ this.dBw.dzj;
        this.dBw.dzj &= ~this.dBw.dyR;
        this.dBw.dzl = this.dBw.dyG & ~this.dBw.dwT;
        this.dBw.dzu = this.dBw.dyG ^ this.dBw.dwT;
        this.dBw.dzu |= this.dBw.dxy;
        this.dBw.dzu = this.dBw.dyG ^ this.dBw.dzu;
        this.dBw.dzu = this.dBw.dyR | this.dBw.dzu;
        this.dBw.dyJ = this.dBw.dxq & ~this.dBw.dyD;
        this.dBw.dyJ = this.dBw.dyD ^ this.dBw.dyJ;
        this.dBw.dyJ &= ~this.dBw.dxG;
        this.dBw.dyJ = this.dBw.dzx ^ this.dBw.dyJ;
        this.dBw.dyr = this.dBw.dyJ ^ this.dBw.dyr;
        this.dBw.dyJ = this.dBw.dzv ^ this.dBw.dxq;
        this.dBw.dyh = this.dBw.dyJ ^ this.dBw.dyh;
        this.dBw.dzx = this.dBw.dxy & this.dBw.dyh;
        this.dBw.dzx = this.dBw.dyR | this.dBw.dzx;
        this.dBw.dyh = this.dBw.dxy & ~this.dBw.dyh;
        this.dBw.dyy = this.dBw.dwT | this.dBw.dyJ;
        this.dBw.dxM = this.dBw.dyy | this.dBw.dxy;
        this.dBw.dxM = this.dBw.zztk ^ this.dBw.dxM;
        this.dBw.dzu = this.dBw.dxM ^ this.dBw.dzu;
        this.dBw.dzu = this.dBw.dxb & this.dBw.dzu;
        this.dBw.dyy &= ~this.dBw.dxy;
        this.dBw.dxM = this.dBw.dxq & ~this.dBw.dzv;
        this.dBw.dyI = this.dBw.dxM ^ this.dBw.dyI;
        this.dBw.dyI &= ~this.dBw.dyR;
        this.dBw.zztk = this.dBw.dxM ^ this.dBw.dwT;
        this.dBw.dxM = this.dBw.dxq & ~this.dBw.dxM;
        this.dBw.dxM = this.dBw.dwT | this.dBw.dxM;
        this.dBw.dxM = this.dBw.dyG ^ this.dBw.dxM;
        this.dBw.dxM = this.dBw.dxy & ~this.dBw.dxM;
        this.dBw.dxM = this.dBw.dyJ ^ this.dBw.dxM;
        this.dBw.dxe = this.dBw.dxq & this.dBw.dyD;
        this.dBw.dxe = this.dBw.dyD ^ this.dBw.dxe;
        this.dBw.dxe = this.dBw.dxG & ~this.dBw.dxe;
        this.dBw.dxe = this.dBw.dyZ ^ this.dBw.dxe;
        this.dBw.dyc = this.dBw.dxe ^ this.dBw.dyc;
        this.dBw.dxe = this.dBw.dxq & ~this.dBw.dxy;
        this.dBw.dxe = this.dBw.dxW ^ this.dBw.dxe;
        this.dBw.dzo = this.dBw.dxe ^ this.dBw.dzo;
        this.dBw.dzo = this.dBw.dxO & ~this.dBw.dzo;
        this.dBw.dyZ = this.dBw.dxG & ~this.dBw.dxe;
        this.dBw.dyZ = this.dBw.dyk ^ this.dBw.dyZ;
        this.dBw.dyZ = this.dBw.dxO & this.dBw.dyZ;
        this.dBw.dyk = this.dBw.dxq & ~this.dBw.dzF;
        this.dBw.dyk = this.dBw.dzF ^ this.dBw.dyk;
        this.dBw.dzJ = this.dBw.dyk ^ this.dBw.dzJ;
        this.dBw.dzJ = this.dBw.dxO & ~this.dBw.dzJ;
        this.dBw.dzJ = this.dBw.dyx ^ this.dBw.dzJ;
        this.dBw.dzJ = this.dBw.dwV | this.dBw.dzJ;
        this.dBw.dyk = this.dBw.dxG & ~this.dBw.dyk;
        this.dBw.dyx = this.dBw.dxq & ~this.dBw.zztj;
        this.dBw.dyx = this.dBw.dzF ^ this.dBw.dyx;
        this.dBw.dyx = this.dBw.dxG | this.dBw.dyx;
        this.dBw.dyx = this.dBw.dxe ^ this.dBw.dyx;
        this.dBw.dyZ = this.dBw.dyx ^ this.dBw.dyZ;
        this.dBw.dzJ = this.dBw.dyZ ^ this.dBw.dzJ;
        // Second update of dwY; the dzw read on the next step still holds dxv | dxg from just
        // after the second dxg update.
        this.dBw.dwY = this.dBw.dzJ ^ this.dBw.dwY;
        this.dBw.dzw = this.dBw.dwY & this.dBw.dzw;
        this.dBw.dzJ = this.dBw.dxq & ~this.dBw.dxy;
        this.dBw.dzJ = this.dBw.dzz ^ this.dBw.dzJ;
        this.dBw.dzz = this.dBw.dxG & ~this.dBw.dzJ;
        this.dBw.dzz = this.dBw.dzJ ^ this.dBw.dzz;
        this.dBw.dzJ = this.dBw.dxq & this.dBw.dxW;
        this.dBw.dzJ = this.dBw.dzF ^ this.dBw.dzJ;
        this.dBw.dzF = this.dBw.dxG & this.dBw.dzJ;
        this.dBw.dzF = this.dBw.dxy ^ this.dBw.dzF;
        this.dBw.dzF = this.dBw.dxO & this.dBw.dzF;
        this.dBw.dzF = this.dBw.dzn ^ this.dBw.dzF;
        this.dBw.dzF = this.dBw.dwV | this.dBw.dzF;
        this.dBw.dyl = this.dBw.dzJ ^ this.dBw.dyl;
        this.dBw.dzo = this.dBw.dyl ^ this.dBw.dzo;
        this.dBw.dzF = this.dBw.dzo ^ this.dBw.dzF;
        // zzoj is updated by XOR with dzF, and the steps that follow pair zzoj with dxB, dwW and
        // dyw.
        this.dBw.zzoj = this.dBw.dzF ^ this.dBw.zzoj;
        this.dBw.dzF = this.dBw.dxB & ~this.dBw.zzoj;
        // dxB & ~(dxB & ~zzoj) reduces to dxB & zzoj: dxB = 12, zzoj = 10 give 8.
        this.dBw.dzo = this.dBw.dxB & ~this.dBw.dzF;
        this.dBw.dyT = this.dBw.dzF ^ this.dBw.dyT;
        this.dBw.dyT &= ~this.dBw.dyw;
        this.dBw.dyT = this.dBw.zzoj ^ this.dBw.dyT;
        this.dBw.dyl = this.dBw.dwW | this.dBw.dzF;
        this.dBw.dyl = this.dBw.dxB ^ this.dBw.dyl;
        this.dBw.dyl = this.dBw.dyw | this.dBw.dyl;
        this.dBw.dzJ = this.dBw.dwW | this.dBw.dzF;
        this.dBw.dzn = this.dBw.dzF & ~this.dBw.dwW;
        this.dBw.dyZ = this.dBw.zzoj & ~this.dBw.dxB;
        this.dBw.dyx = this.dBw.dwW | this.dBw.dyZ;
        this.dBw.dxe = this.dBw.dwW | this.dBw.dyZ;
        this.dBw.dxe = this.dBw.dzo ^ this.dBw.dxe;
        this.dBw.dzo = this.dBw.dxB | this.dBw.dyZ;
        this.dBw.dyx = this.dBw.dzo ^ this.dBw.dyx;
        this.dBw.dyx = this.dBw.dyw | this.dBw.dyx;
        this.dBw.dzo &= ~this.dBw.dwW;
        this.dBw.dzo = this.dBw.zzoj ^ this.dBw.dzo;
        this.dBw.dyx = this.dBw.dzo ^ this.dBw.dyx;
        this.dBw.dyZ &= ~this.dBw.dwW;
        this.dBw.dyZ = this.dBw.dzF ^ this.dBw.dyZ;
        this.dBw.dyW = this.dBw.dyZ ^ this.dBw.dyW;
        this.dBw.dyZ = this.dBw.dxB | this.dBw.zzoj;
        this.dBw.dyH = this.dBw.dyZ ^ this.dBw.dyH;
        this.dBw.dyZ = this.dBw.dyw & ~this.dBw.dyH;
        this.dBw.dyZ = this.dBw.zzoj ^ this.dBw.dyZ;
        this.dBw.dyl = this.dBw.dyH ^ this.dBw.dyl;
        this.dBw.dyH = this.dBw.zzoj ^ this.dBw.dwW;
        this.dBw.dzF = this.dBw.dyH | this.dBw.dyw;
        this.dBw.dzF = this.dBw.dzn ^ this.dBw.dzF;
        // Repeats the dyH | dyw that went into dzF two steps earlier, because dzF and dyH are
        // XORed with different terms.
        this.dBw.dyH |= this.dBw.dyw;
        this.dBw.dyH = this.dBw.dxe ^ this.dBw.dyH;
        this.dBw.dxe = this.dBw.zzoj ^ this.dBw.dxB;
        this.dBw.dzJ = this.dBw.dxe ^ this.dBw.dzJ;
        this.dBw.dzg = this.dBw.dzJ ^ this.dBw.dzg;
        this.dBw.dzJ = this.dBw.dxq & this.dBw.dzV;
        this.dBw.dyk = this.dBw.dzJ ^ this.dBw.dyk;
        this.dBw.dyk = this.dBw.dxO & this.dBw.dyk;
        this.dBw.dyk = this.dBw.dzr ^ this.dBw.dyk;
        this.dBw.dyk &= ~this.dBw.dwV;
        this.dBw.dyk = this.dBw.dyr ^ this.dBw.dyk;
        // Second update of dxV. The next steps store dxV & ~dxF twice and dxV & dxF three times,
        // so each copy can be changed on its own later.
        this.dBw.dxV = this.dBw.dyk ^ this.dBw.dxV;
        this.dBw.dyk = this.dBw.dxV & ~this.dBw.dxF;
        this.dBw.dyr = this.dBw.dxV & ~this.dBw.dxF;
        this.dBw.dzr = this.dBw.dxV & this.dBw.dxF;
        this.dBw.dzJ = this.dBw.dxV & this.dBw.dxF;
        this.dBw.dxe = this.dBw.dxV & this.dBw.dwU;
        this.dBw.dzn = this.dBw.dxF ^ this.dBw.dxV;
        this.dBw.dzn = this.dBw.dwU & this.dBw.dzn;
        this.dBw.dzo = this.dBw.dxV & this.dBw.dxF;
        this.dBw.dzV = this.dBw.dxq & this.dBw.dzV;
        this.dBw.dzV = this.dBw.zztj ^ this.dBw.dzV;
        this.dBw.dza = this.dBw.dzV ^ this.dBw.dza;
        this.dBw.dza = this.dBw.dxO & ~this.dBw.dza;
        this.dBw.dza = this.dBw.dzz ^ this.dBw.dza;
        this.dBw.dza &= ~this.dBw.dwV;
        this.dBw.dza = this.dBw.dyc ^ this.dBw.dza;
        // dxL is updated here only, by XOR with dza, which combines the dzV, dzz and dyc terms
        // masked by dxO and dwV.
        this.dBw.dxL = this.dBw.dza ^ this.dBw.dxL;
        this.dBw.dza = this.dBw.dzv & ~this.dBw.dxq;
        // dza | dxq with dza = dzv & ~dxq equals dzv | dxq: dzv = 12, dxq = 10 give 4 | 10 = 14.
        this.dBw.dyc = this.dBw.dza | this.dBw.dxq;
        this.dBw.dzz = this.dBw.dyc & ~this.dBw.dwT;
        this.dBw.dzz = this.dBw.dzv ^ this.dBw.dzz;
        this.dBw.dyy = this.dBw.dzz ^ this.dBw.dyy;
        this.dBw.dzx = this.dBw.dyy ^ this.dBw.dzx;
        this.dBw.dzu = this.dBw.dzx ^ this.dBw.dzu;
        this.dBw.dzu ^= this.dBw.dxp;
        this.dBw.dzx = this.dBw.dzb | this.dBw.dzu;
        this.dBw.dyy = this.dBw.dzu & ~this.dBw.dzb;
        this.dBw.dzV = this.dBw.dzb | this.dBw.dzu;
        // Same value as dyy one step up, dzu & ~dzb, just as dzV repeats the dzb | dzu stored in
        // dzx.
        this.dBw.zztj = this.dBw.dzu & ~this.dBw.dzb;
        this.dBw.dyh = this.dBw.dzz ^ this.dBw.dyh;
        this.dBw.dyc &= ~this.dBw.dwT;
        this.dBw.dyc &= ~this.dBw.dxy;
        this.dBw.dyc = this.dBw.dzl ^ this.dBw.dyc;
        this.dBw.dyc = this.dBw.dxb & ~this.dBw.dyc;
        this.dBw.dzB = this.dBw.dza ^ this.dBw.dzB;
        this.dBw.dzB |= this.dBw.dxy;
        this.dBw.dzB = this.dBw.dwT ^ this.dBw.dzB;
        this.dBw.dzB = this.dBw.dyR | this.dBw.dzB;
        this.dBw.dzl = this.dBw.dwT | this.dBw.dza;
        this.dBw.dzl = this.dBw.dzv ^ this.dBw.dzl;
        this.dBw.dyD = this.dBw.dxy & this.dBw.dzl;
        this.dBw.dyD = this.dBw.zztk ^ this.dBw.dyD;
        this.dBw.dyD &= ~this.dBw.dyR;
        this.dBw.dyD = this.dBw.dxM ^ this.dBw.dyD;
        this.dBw.dzl &= ~this.dBw.dxy;
        this.dBw.dzl = this.dBw.dyJ ^ this.dBw.dzl;
        this.dBw.dzB = this.dBw.dzl ^ this.dBw.dzB;
        this.dBw.dzl = this.dBw.dza & ~this.dBw.dwT;
        // dza ^ (dza & ~dwT) reduces to dza & dwT, which is masked by dxy and XORed with dze on
        // the way to dxD.
        this.dBw.dzl = this.dBw.dza ^ this.dBw.dzl;
        this.dBw.dzl = this.dBw.dxy & this.dBw.dzl;
        this.dBw.dzl = this.dBw.dze ^ this.dBw.dzl;
        this.dBw.dzj = this.dBw.dzl ^ this.dBw.dzj;
        this.dBw.dzj = this.dBw.dxb & ~this.dBw.dzj;
        this.dBw.dzj = this.dBw.dyD ^ this.dBw.dzj;
        // dxD is updated last among the accumulating fields; the steps after it store its pairings
        // with dxv, in two copies each, and a fresh dyf, and these are the values left in those
        // fields when b returns.
        this.dBw.dxD = this.dBw.dzj ^ this.dBw.dxD;
        this.dBw.dzj = this.dBw.dxD & ~this.dBw.dxv;
        this.dBw.dyD = this.dBw.dxv ^ this.dBw.dxD;
        this.dBw.dzl = this.dBw.dxD & ~this.dBw.dxv;
        this.dBw.dze = this.dBw.dxD & this.dBw.dxv;
        this.dBw.dxM = this.dBw.dxD & this.dBw.dxv;
        this.dBw.dyf = this.dBw.dwT | this.dBw.dza;
        this.dBw.dyf = this.dBw.dyJ ^ this.dBw.dyf;
    }
}
