/*
 * Describes one dashboard item: display name, name, type, query string and an Image object. Each
 * is exposed through plain getters and setters, with no checks on the values.
 */
package io.dalvaria.Shopshopme.model.networkModel.dashboard;

public class Items {
    private String display_name;

    /**
     * Refers to the Image type of this same package, held as a nested object.
     */
    private Image image;

    private String name;

    /**
     * Stays an unparsed String; this class never splits or decodes it.
     */
    private String query_string;

    private String type;

    public String getDisplay_name ()
    {
        return display_name;
    }

    public Image getImage ()
    {
        return image;
    }

    public String getName ()
    {
        return name;
    }

    public String getQuery_string ()
    {
        return query_string;
    }

    public String getType ()
    {
        return type;
    }

    public void setDisplay_name (String display_name)
    {
        this.display_name = display_name;
    }

    public void setImage (Image image)
    {
        this.image = image;
    }

    public void setName (String name)
    {
        this.name = name;
    }

    public void setQuery_string (String query_string)
    {
        this.query_string = query_string;
    }

    public void setType (String type)
    {
        this.type = type;
    }



}
