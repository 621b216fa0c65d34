/*
 * Decimal arithmetic on doubles, plus a distance from the saved point. Each operand is converted
 * through Double.toString before entering BigDecimal, so arithmetic works on the short decimal
 * text rather than the binary value, and the result is converted back to double. NaN or infinite
 * inputs cannot be represented and make the BigDecimal constructor throw NumberFormatException. A
 * zero divisor throws ArithmeticException.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.math.BigDecimal;

/**
 * 由于Java的简单类型不能够精确的对浮点数进行运算，这个工具类提供精
 * 确的浮点数运算，包括加减乘除和四舍五入。
 */
public class MathUtils {
	// 默认除法运算精度
	private static final int DEFAULT_DIV_SCALE = 10;

	private MathUtils() {}

	/**
	 * 提供精确的加法运算。
	 * 
	 * @param v1
	 *            被加数
	 * @param v2
	 *            加数
	 * @return 两个参数的和
	 */

	public static double add2(double v1, double v2) {
		// Example: 0.1 + 0.2 is added as "0.1" + "0.2" and returns 0.3, not the
		// 0.30000000000000004 that plain double addition gives.
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.add(b2).doubleValue();
	}

	/**
	 * 提供精确的减法运算。
	 * 
	 * @param v1
	 *            被减数
	 * @param v2
	 *            减数
	 * @return 两个参数的差
	 */

	public static double subtract2(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.subtract(b2).doubleValue();
	}

	/**
	 * 提供精确的乘法运算。
	 * 
	 * @param v1
	 *            被乘数
	 * @param v2
	 *            乘数
	 * @return 两个参数的积
	 */

	public static double multiply2(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.multiply(b2).doubleValue();
	}

	/**
	 * 提供（相对）精确的除法运算，当发生除不尽的情况时，精确到小数点以后10位，以后的数字四舍五入。
	 * 
	 * @param v1
	 *            被除数
	 * @param v2
	 *            除数
	 * @return 两个参数的商
	 */

	public static double divide2(double v1, double v2) {
		return divideScaled(v1, v2, DEFAULT_DIV_SCALE);
	}

	/**
	 * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指 定精度，以后的数字四舍五入。
	 * 
	 * @param v1
	 *            被除数
	 * @param v2
	 *            除数
	 * @param scale
	 *            表示表示需要精确到小数点以后几位。
	 * @return 两个参数的商
	 */

	public static double divideScaled(double v1, double v2, int scale) {
		if (scale < 0) {
			throw new IllegalArgumentException(
					"The scale must be a positive integer or zero");
		}
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		// Rounds HALF_UP to scale decimal places. For example, 10 / 3 with scale 2 gives 3.33, and
		// 2 / 3 gives 0.67.
		return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 提供精确的小数位四舍五入处理。
	 * 
	 * @param v
	 *            需要四舍五入的数字
	 * @param scale
	 *            小数点后保留几位
	 * @return 四舍五入后的结果
	 */

	public static double round(double v, int scale) {
		if (scale < 0) {
			throw new IllegalArgumentException(
					"The scale must be a positive integer or zero");
		}
		BigDecimal b = new BigDecimal(Double.toString(v));
		BigDecimal one = new BigDecimal("1");
		// Dividing by one at the requested scale performs the rounding. round(2.675, 2) works on
		// "2.675" and returns 2.68.
		return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	
	 public static double distanceFromSavedPoint(Context context, double lat2, double lag2) {
		    SharedPreferences preference = context.getSharedPreferences(ApiConfig.PrefKeys.PREF_NAME, Context.MODE_PRIVATE);
		    //获取保存的坐标的经纬度
		    String latStr  = preference.getString(ApiConfig.PrefKeys.SELECTED_POINT_LAT, "0.0");
		    // Values missing from preferences fall back to "0.0". Text that is not a number throws
		    // NumberFormatException.
		    double lat1 = Double.valueOf(latStr);
		    String lagStr = preference.getString(ApiConfig.PrefKeys.SELECTED_POINT_LAG, "0.0");
		    double lag1 = Double.valueOf(lagStr);
		    //把经纬度转换成长宽
		    double EARTH_RADIUS = 6367000.0D;
		    // A flat-earth approximation in metres. The east-west offset is scaled by the cosine
		    // of the mean latitude, the north-south offset is used directly, and the two are
		    // combined with Pythagoras. It is accurate only for short distances.
		    double MC = toRadians(lag1 - lag2) * EARTH_RADIUS * Math.cos(toRadians((lat1 + lat2) / 2.0D));
		    double D = toRadians(lat1 - lat2) * EARTH_RADIUS;
		    double distance = Math.sqrt(MC*MC + D*D);
		    Log.i("xiaoming", "distance = "+ distance +"---lat1 = "+ lat1+"---lng1 = "+ lag1 + "----lat2 = "+lat2 + "----lng2 = " + lag2);
		    return distance;
		  }
	 
	 private static double toRadians(double d) {
		    return d * 3.141592653589793D / 180.0D;
	 }
	
}
