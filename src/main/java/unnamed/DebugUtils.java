package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.nio.CharBuffer;

/**
 * Reusable debugging helpers
 */
@SuppressLint("LogConditional")
public class DebugUtils
{
	/**
	 * Return the current stack frame as a string, e.g.
	 * <p>.(MotionLayoutDebugFlags.java:94) track()</p>
	 * @return String formatted stack location
	 */
	public static String callerFullName() {
		// Frame 0 is this method, so index 1 is the caller.
		StackTraceElement ste = new Throwable().getStackTrace()[1];
		return ".(" + ste.getFileName() + ":" + ste.getLineNumber() + ") " + ste.getMethodName() + "()";
	}

	/**
	 * Return the current stack frame file location, e.g.
	 * <p>.(MotionLayoutDebugFlags.java:94)</p>
	 * @return String formatted stack location
	 */
	public static String callerLocation() {
		StackTraceElement ste = new Throwable().getStackTrace()[1];
		return ".(" + ste.getFileName() + ":" + ste.getLineNumber() + ")";
	}

	/**
	 * Return a R.x.name given its resource ID,
	 * e.g. "rs_phone" from R.id.rs_phone
	 * @param ctx Context
	 * @param resId Resource ID
	 * @return Resource name
	 */
	public static String resourceNameOf(Context ctx, int resId)
	{
		try
		{
			// A failed lookup returns "?" plus the ID instead of throwing.
			return resId != -1
					? ctx.getResources().getResourceEntryName(resId)
					: "UNKNOWN";
		}
		catch (Exception e)
		{
			return "?" + resId;
		}
	}

	/**
	 * Use the view ID to find its name, e.g. "rs_phone" from R.id.rs_phone
	 * @param v The view
	 * @return view id or "UNKNOWN"
	 */
	public static String viewResourceName(View v)
	{
		try
		{
			// A view without an ID has ID -1, whose lookup throws, so "UNKNOWN" is returned.
			return v.getContext().getResources().getResourceEntryName(v.getId());
		}
		catch (Exception e)
		{
			return "UNKNOWN";
		}
	}

	/**
	 * Shorten the name of a resource.x string by one or more of:<ul compact>
	 * <li>Removing all non-leading vowels</li>
	 * <li>Removing characters before each underscore</li>
	 * </ul>
	 * @param motionLayout The MotionLayout used to get R resource names
	 * @param id Resource ID of a MotionLayout layout or sub-view
	 * @param max If not -1, shorten id name string towards max chars
	 * @return String of the id's name, minimally displayable
	 */
	public static String shortResourceName(MotionLayout motionLayout, int id, int max) {

		if (id == -1) // R.id.undefined
			return "UNDEFINED"; // can't call getResourceEntryName(-1)

		String name = motionLayout.getContext().getResources().getResourceEntryName(id);
		if (max != -1) {
			if (name.length() > max)
				name = name.replaceAll("([^_])[aeiou]+", "$1");
			if (name.length() > max) {
				final int underscores = name.replaceAll("[^_]", "").length(); // count underscores
				// Cuts (length - max) / underscores characters before each underscore:
				// "bttn_edt_vw" with max 7 cuts 2, giving "bt_e_vw". A quotient of 0 changes
				// nothing, so reaching max is not guaranteed.
				if (underscores > 0)
					name = name.replaceAll(CharBuffer.allocate((name.length() - max) / underscores).toString().replace('\0', '.')
							+ "_", "_");
			}
		}
		return name;
	}

	/**
	 * Build the execution path of the current stack, one line per frame; the lines are not output
	 * @param tag Tag (unused)
	 * @param name Caller name
	 * @param depth How deep to trace in the stack
	 */
	public static void logStackTrace(String tag, String name, int depth) {

		StackTraceElement[] stackTrace = new Throwable().getStackTrace();
		// Clamped so index i, which starts at 1 to skip this frame, stays within the trace.
		depth = Math.min(depth, stackTrace.length-1);
		String indent = " ";

		for (int i = 1; i <= depth; i++) {

			StackTraceElement ste = stackTrace[i];
			String location = ".(" + stackTrace[i].getFileName() + ":" + stackTrace[i].getLineNumber() + ") "
					+ stackTrace[i].getMethodName();
			indent += " ";
			new StringBuilder().append(name).append(indent).append(location).append(indent);
		}
	}

	/**
	 * Return a R.x.name given its resource ID, e.g. "rs_phone" from R.id.rs_phone
	 * @param motionLayout The MotionLayout used to get R resource names
	 * @param id Resource ID
	 * @return Resource name
	 */
	public static String resourceName(MotionLayout motionLayout, int id) {

		// A max of -1 turns shortening off.
		return shortResourceName(motionLayout, id, -1);
	}
}
