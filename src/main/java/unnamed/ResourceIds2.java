/*
 * Table of int constants, each named resourceId followed by its own value, with no methods or
 * state.
 */
package unnamed;

/**
 * The 89 values run from 2131165184 to 2131165272, and each integer in that span appears once,
 * listed out of order. They are compile-time constants, so Java copies them into each class that
 * reads them, and changing a value requires recompiling those classes. A value that stopped
 * matching its name would mislead anyone who goes by the name.
 */
public final class ResourceIds2 {
	public static final int resourceId2131165190=2131165190;
	public static final int resourceId2131165210=2131165210;
	public static final int resourceId2131165189=2131165189;
	public static final int resourceId2131165188=2131165188;
	public static final int resourceId2131165248=2131165248;
	public static final int resourceId2131165225=2131165225;
	public static final int resourceId2131165224=2131165224;
	public static final int resourceId2131165217=2131165217;
	public static final int resourceId2131165222=2131165222;
	public static final int resourceId2131165223=2131165223;
	public static final int resourceId2131165199=2131165199;
	public static final int resourceId2131165200=2131165200;
	public static final int resourceId2131165211=2131165211;
	public static final int resourceId2131165203=2131165203;
	public static final int resourceId2131165205=2131165205;
	public static final int resourceId2131165201=2131165201;
	public static final int resourceId2131165202=2131165202;
	public static final int resourceId2131165204=2131165204;
	public static final int resourceId2131165198=2131165198;
	public static final int resourceId2131165269=2131165269;
	public static final int resourceId2131165267=2131165267;
	public static final int resourceId2131165268=2131165268;
	public static final int resourceId2131165271=2131165271;
	public static final int resourceId2131165226=2131165226;
	public static final int resourceId2131165206=2131165206;
	public static final int resourceId2131165208=2131165208;
	public static final int resourceId2131165242=2131165242;
	public static final int resourceId2131165228=2131165228;
	public static final int resourceId2131165212=2131165212;
	public static final int resourceId2131165270=2131165270;
	public static final int resourceId2131165185=2131165185;
	public static final int resourceId2131165186=2131165186;
	public static final int resourceId2131165245=2131165245;
	public static final int resourceId2131165246=2131165246;
	public static final int resourceId2131165247=2131165247;
	public static final int resourceId2131165209=2131165209;
	public static final int resourceId2131165250=2131165250;
	public static final int resourceId2131165219=2131165219;
	public static final int resourceId2131165207=2131165207;
	public static final int resourceId2131165251=2131165251;
	public static final int resourceId2131165234=2131165234;
	public static final int resourceId2131165253=2131165253;
	public static final int resourceId2131165249=2131165249;
	public static final int resourceId2131165243=2131165243;
	public static final int resourceId2131165272=2131165272;
	public static final int resourceId2131165230=2131165230;
	public static final int resourceId2131165215=2131165215;
	public static final int resourceId2131165244=2131165244;
	public static final int resourceId2131165232=2131165232;
	public static final int resourceId2131165196=2131165196;
	public static final int resourceId2131165192=2131165192;
	public static final int resourceId2131165194=2131165194;
	public static final int resourceId2131165193=2131165193;
	public static final int resourceId2131165231=2131165231;
	public static final int resourceId2131165260=2131165260;
	public static final int resourceId2131165241=2131165241;
	public static final int resourceId2131165236=2131165236;
	public static final int resourceId2131165262=2131165262;
	public static final int resourceId2131165261=2131165261;
	public static final int resourceId2131165264=2131165264;
	public static final int resourceId2131165266=2131165266;
	public static final int resourceId2131165265=2131165265;
	public static final int resourceId2131165263=2131165263;
	public static final int resourceId2131165233=2131165233;
	public static final int resourceId2131165184=2131165184;
	public static final int resourceId2131165238=2131165238;
	public static final int resourceId2131165239=2131165239;
	public static final int resourceId2131165229=2131165229;
	public static final int resourceId2131165220=2131165220;
	public static final int resourceId2131165195=2131165195;
	public static final int resourceId2131165216=2131165216;
	public static final int resourceId2131165221=2131165221;
	public static final int resourceId2131165197=2131165197;
	public static final int resourceId2131165191=2131165191;
	public static final int resourceId2131165214=2131165214;
	public static final int resourceId2131165213=2131165213;
	public static final int resourceId2131165218=2131165218;
	public static final int resourceId2131165227=2131165227;
	public static final int resourceId2131165257=2131165257;
	public static final int resourceId2131165255=2131165255;
	public static final int resourceId2131165254=2131165254;
	public static final int resourceId2131165259=2131165259;
	public static final int resourceId2131165256=2131165256;
	public static final int resourceId2131165258=2131165258;
	public static final int resourceId2131165252=2131165252;
	public static final int resourceId2131165240=2131165240;
	public static final int resourceId2131165237=2131165237;
	public static final int resourceId2131165235=2131165235;
	public static final int resourceId2131165187=2131165187;
}
