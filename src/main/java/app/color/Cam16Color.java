/*
 * Converts between ARGB colours and CAM16 appearance values under ViewingConditions.DEFAULT.
 * fromArgb linearizes sRGB, maps it to XYZ and then to cone space, scales by rgbD, compresses the
 * cone responses, and derives hue, J, a colourfulness term and log-scaled opponent coordinates.
 * fromJch builds the same record directly from J, that term and hue. toArgb runs the forward steps
 * in reverse with the viewing conditions it is given.
 */
package app.color;

import android.graphics.Color;

import app.graphics.XyzConverter;

/**
 * CAM16 color appearance values of a color, with conversions from sRGB,
 * from J, chroma and hue, and back to sRGB.
 */
public final class Cam16Color {

    public final float hue;
    /**
     * Holds the colourfulness term: temp5 in fromArgb and mc in fromJch. toArgb reads it back as
     * that term.
     */
    public final float lightness;
    /**
     * Holds J, the value computed as j.
     */
    public final float brightness;
    /**
     * Holds 1.7·J/(0.007·J+1). For example, J=50 gives 85/1.35 ≈ 62.96.
     */
    public final float chroma;
    public final float opponentA;
    public final float opponentB;

    public Cam16Color(float hue, float lightness, float brightness,
            float chroma, float opponentA, float opponentB) {
        this.hue = hue;
        this.lightness = lightness;
        this.brightness = brightness;
        this.chroma = chroma;
        this.opponentA = opponentA;
        this.opponentB = opponentB;
    }

    public static Cam16Color fromArgb(int argb) {
        ViewingConditions vc = ViewingConditions.DEFAULT;
        // Channels are linearized first because the XYZ matrix applies to linear light.
        float r = ColorSpaces.linearized(Color.red(argb));
        float g = ColorSpaces.linearized(Color.green(argb));
        float b = ColorSpaces.linearized(Color.blue(argb));
        float[][] h = ColorSpaces.SRGB_TO_XYZ;
        float x = r * h[0][0] + g * h[0][1] + b * h[0][2];
        float y = r * h[1][0] + g * h[1][1] + b * h[1][2];
        float z = r * h[2][0] + g * h[2][1] + b * h[2][2];
        float[][] u = ColorSpaces.XYZ_TO_CAM16RGB;
        float rC = u[0][0] * x + u[0][1] * y + u[0][2] * z;
        float gC = u[1][0] * x + u[1][1] * y + u[1][2] * z;
        float bC = u[2][0] * x + u[2][1] * y + u[2][2] * z;

        // Per-channel adaptation factors from the viewing conditions.
        float d = vc.rgbD[0];
        float e = vc.rgbD[1];
        float f = vc.rgbD[2];
        rC *= d;
        gC *= e;
        bC *= f;

        float fl = vc.fl;

        // Adapted cone responses
        float rAF = (float) Math.pow(Math.abs(rC) * fl / 100.0, 0.42);
        float gAF = (float) Math.pow(Math.abs(gC) * fl / 100.0, 0.42);
        float bAF = (float) Math.pow(Math.abs(bC) * fl / 100.0, 0.42);
        // pow was taken on the absolute value, so signum restores the sign. The response
        // approaches 400 as rAF grows.
        float rA = Math.signum(rC) * 400.0F * rAF / (rAF + 27.13F);
        float gA = Math.signum(gC) * 400.0F * gAF / (gAF + 27.13F);
        float bA = Math.signum(bC) * 400.0F * bAF / (bAF + 27.13F);
        // Opponent axes: aAb is red-green and bAb is yellow-blue.
        float aAb = (float) (gA * -12.0 + rA * 11.0 + bA) / 11.0F;
        float bAb = (float) (rA + gA - bA * 2.0) / 9.0F;

        float gA20 = gA * 20.0F;
        // p2 appears in the eccentricity term's denominator, and p is the achromatic response used
        // for J.
        float p2 = (21.0F * bA + (rA * 20.0F + gA20)) / 20.0F;
        float p = (rA * 40.0F + gA20 + bA) / 20.0F;

        // atan2 returns degrees in (-180, 180], which are wrapped into [0, 360). For example, -90
        // becomes 270.
        float hue = (float) Math.atan2(bAb, aAb) * 180.0F / 3.1415927F;
        if (hue < 0.0F) {
            hue += 360.0F;
        } else if (hue >= 360.0F) {
            hue -= 360.0F;
        }
        float hueRadians = 3.1415927F * hue / 180.0F;
        float pNorm = p * vc.nbb;
        float acFactor = vc.aw;
        float surround = vc.c;
        // J is 100·(p·nbb/aw)^(c·z), so a response equal to the white point's aw gives J=100.
        float j = (float) Math.pow(pNorm / acFactor, vc.z * surround) * 100.0F;
        Math.sqrt(j / 100.0F);
        float temp2 = acFactor + 4.0F;

        // Hues below 20.14 are shifted by 360 (10 becomes 370) before the cosine is taken.
        float temp3 = (float) (Math.cos((hue < 20.14 ? 360.0F + hue : hue) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25F * 3846.1538F * vc.nc * vc.ncb * (float) Math.sqrt(bAb * bAb + aAb * aAb) / (p2 + 0.305F);
        float temp4 = (float) Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73) * (float) Math.pow(temp3, 0.9);
        float temp5 = temp4 * (float) Math.sqrt(j / 100.0);

        // After scaling by flRoot, the value is log-compressed as ln(1+0.0228·u2)/0.0228, since
        // 43.85965 is the reciprocal of 0.0228.
        float u2 = vc.flRoot * temp5;
        Math.sqrt(temp4 * surround / temp2);
        float v = (float) Math.log(u2 * 0.0228F + 1.0F) * 43.85965F;
        double m = hueRadians;
        // Opponent coordinates are the polar form of v at the hue angle.
        float n = v * (float) Math.cos(m);
        float a = v * (float) Math.sin(m);
        return new Cam16Color(hue, temp5, j, 1.7F * j / (0.007F * j + 1.0F), n, a);
    }

    /**
     * Skips the forward model. It stores mc as the colourfulness term and j as J, then applies the
     * same log compression as fromArgb.
     */
    public static Cam16Color fromJch(float j, float mc, float hue) {
        ViewingConditions vc = ViewingConditions.DEFAULT;
        float p = vc.c;
        double u = j / 100.0;
        Math.sqrt(u);
        float br = vc.aw + 4.0F;
        float cr = vc.flRoot * mc;
        Math.sqrt(mc / (float) Math.sqrt(u) * vc.c / br);
        float v = (float) Math.log(cr * 0.0228 + 1.0) * 43.85965F;
        double s = 3.1415927F * hue / 180.0F;
        float opponentA = v * (float) Math.cos(s);
        float opponentB = v * (float) Math.sin(s);
        return new Cam16Color(hue, mc, j, 1.7F * j / (0.007F * j + 1.0F), opponentA, opponentB);
    }

    public final int toArgb(ViewingConditions vc) {
        float l = lightness;
        float h = brightness;
        float u;
        // Guards the division. When either the term or J is 0, u becomes 0 instead of dividing by
        // sqrt(0).
        if (l != 0.0 && h != 0.0) {
            u = l / (float) Math.sqrt(h / 100.0);
        } else {
            u = 0.0F;
        }

        // The exponent 1/0.9 undoes the pow(…, 0.9) used in fromArgb.
        float r = (float) Math.pow(u / Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73), 1.1111111111111112);
        double h2 = hue * 3.1415927F / 180.0F;

        float y = (float) (Math.cos(2.0 + h2) + 3.8) * 0.25F;

        // Inverts J's exponent c·z to recover the achromatic response relative to aw.
        float g = (float) Math.pow(h / 100.0, 1.0 / vc.c / vc.z);
        float m = vc.aw * g;

        float pr = y * 3846.1538F * vc.nc * vc.ncb;

        // q corresponds to p in fromArgb: the achromatic response divided back by nbb.
        float q = m / vc.nbb;

        float s = (float) Math.sin(h2);
        float w = (float) Math.cos(h2);
        float t = (0.305F + q) * 23.0F * r / (r * 108.0F * s + (11.0F * r * w + pr * 23.0F));

        float a = w * t;
        float b = t * s;
        float q460 = q * 460.0F;
        // These linear combinations rebuild the compressed cone responses from q and the opponent
        // values.
        float rA = (288.0F * b + (451.0F * a + q460)) / 1403.0F;
        float gA = (q460 - 891.0F * a - 261.0F * b) / 1403.0F;
        float bA = (q460 - a * 220.0F - b * 6300.0F) / 1403.0F;

        // Undo the cone response compression
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float signum = Math.signum(rA);
        float r2 = 100.0F / vc.fl;
        // The exponent 2.381 is 1/0.42, the inverse of the forward compression. Math.max clamps
        // the base to 0 when the division yields a negative value.
        float rC = signum * r2 * (float) Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * r2 * (float) Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * r2 * (float) Math.pow(bCBase, 2.380952380952381);
        float[] rgbD = vc.rgbD;
        // Dividing by rgbD removes the adaptation scaling before the XYZ matrix is applied.
        float rF = rC / rgbD[0];
        float gF = gC / rgbD[1];
        float bF = bC / rgbD[2];
        float[][] toXyz = ColorSpaces.CAM16RGB_TO_XYZ;
        float xOut = toXyz[0][0] * rF + toXyz[0][1] * gF + toXyz[0][2] * bF;
        float yOut = toXyz[1][0] * rF + toXyz[1][1] * gF + toXyz[1][2] * bF;
        float zOut = toXyz[2][0] * rF + toXyz[2][1] * gF + toXyz[2][2] * bF;
        return XyzConverter.xyzToArgb(xOut, yOut, zOut);
    }
}
