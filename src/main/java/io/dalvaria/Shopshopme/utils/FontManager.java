/*
 * Holds five typefaces loaded from app assets in one shared instance and hands them out by asset
 * path. loadFonts must run before getTypeface, because until then every field is null and every
 * lookup returns null.
 */
package io.dalvaria.Shopshopme.utils;

import android.content.Context;
import android.graphics.Typeface;

public class FontManager {

    private Typeface cabinRegular;
    private Typeface helveticaBold;
    private Typeface helveticaRoman;
    private Typeface helveticaMedium;
    private Typeface nexaBold;

    private FontManager (){}

    public static FontManager getInstance(){
        return InstanceHolder.instance;
    }

    /**
     * A null name, an unknown path or the Medium path all return Helvetica Medium. Other names
     * must match the asset path exactly, including the "fonts/" prefix and extension.
     */
    public Typeface getTypeface(String fontName){
        if(fontName == null)
            return helveticaMedium;
        Typeface typeface;
        switch(fontName) {
            case "fonts/Cabin-Regular.otf":
                typeface = cabinRegular;
                break;
            case "fonts/HelveticaNeueCyr-Bold.otf":
                typeface = helveticaBold;
                break;
            case "fonts/HelveticaNeueCyr-Roman.otf":
                typeface = helveticaRoman;
                break;
            case "fonts/NexaBold.otf":
                typeface = nexaBold;
                break;
            case "fonts/HelveticaNeueCyr-Medium.otf":
            default:
                typeface = helveticaMedium;
                break;
        }
        return typeface;
    }

    /**
     * Each call reads all five files again and replaces the stored typefaces.
     */
    public void loadFonts(Context context){
        cabinRegular = Typeface.createFromAsset(context.getAssets(), "fonts/Cabin-Regular.otf");
        helveticaBold = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueCyr-Bold.otf");
        helveticaRoman = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueCyr-Roman.otf");
        helveticaMedium = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueCyr-Medium.otf");
        nexaBold = Typeface.createFromAsset(context.getAssets(), "fonts/NexaBold.otf");
    }

    /**
     * The JVM creates the instance when this holder class is first initialised, on the first
     * getInstance call, and class initialisation runs only once even with several threads.
     */
    private static class InstanceHolder {
        private static final FontManager instance = new FontManager();
    }
}
