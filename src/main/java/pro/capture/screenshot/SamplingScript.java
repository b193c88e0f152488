/*
 * Java binding for a RenderScript script loaded from 32- and 64-bit bitcode. The setters push the
 * sample size, a helper script and an allocation into script globals 0, 1 and 2. runSampling calls
 * invokable 0 with three allocations packed into one argument buffer.
 */
package pro.capture.screenshot;

import android.os.Build;
import android.os.Process;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.FieldPacker;
import android.renderscript.RenderScript;
import android.renderscript.Script;
import android.renderscript.ScriptC;

import java.lang.reflect.Field;

public class SamplingScript extends ScriptC {

    private Allocation allocation;
    private Script script;
    private int sampleSize = 10;

    private Element intElement;
    private Element scriptElement;
    private Element allocationElement;
    private Element colorElement;

    private static boolean is64Bit;

    // The pointer size decides how large packed RenderScript object handles are
    static {
        // Process.is64Bit exists only from API 23. Older releases read RenderScript's private
        // pointer-size field instead, where 8 bytes means a 64-bit process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            is64Bit = Process.is64Bit();
        } else {
            try {
                Field sPointerSize = RenderScript.class.getDeclaredField("sPointerSize");
                sPointerSize.setAccessible(true);
                is64Bit = sPointerSize.getInt(null) == 8;
            } catch (Throwable throwable) {
                is64Bit = false;
            }
        }
    }

    public SamplingScript(RenderScript rs) {
        super(rs, "sampling", SamplingScriptBitcode.getBitCode32(), SamplingScriptBitcode.getBitCode64());
        this.intElement = Element.I32(rs);
        this.scriptElement = Element.SCRIPT(rs);
        this.allocationElement = Element.ALLOCATION(rs);
        this.colorElement = Element.U8_4(rs);
    }

    public synchronized void setAllocation(Allocation allocation) {
        this.setVar(2, allocation);
        this.allocation = allocation;
    }

    public void runSampling(Allocation in, Allocation out, Allocation lut) {
        // Three object handles: 32 bytes each on 64-bit, 4 bytes each on 32-bit
        FieldPacker fp = new FieldPacker(is64Bit ? 24 * 4 : 12);
        fp.addObj(in);
        fp.addObj(out);
        fp.addObj(lut);
        this.invoke(0, fp);
    }

    public synchronized void setScript(Script script) {
        this.setVar(1, script);
        this.script = script;
    }

    public synchronized void setSampleSize(int size) {
        // The slot numbers 0, 1 and 2 used by these setters must match the order of the globals in
        // the compiled script.
        this.setVar(0, size);
        this.sampleSize = size;
    }
}
