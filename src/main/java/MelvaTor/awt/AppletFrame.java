/*
 * Runs an applet outside a browser. main reads an HTML page, collects each param tag's name and
 * value, takes the first applet tag's code, width and height, and builds the applet by reflection
 * through its no-argument constructor. The constructor then serves as the applet's stub, answering
 * parameters from those collected and giving the page's folder as both document and code base. It
 * drives the life cycle: init and start once the frame shows, then stop and destroy when the
 * window closes.
 */
package MelvaTor.awt;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An applet host's part: "java MelvaTor.awt.AppletFrame page.html" shows the page's applet, with
 * its params, in a Frame of the applet tag's size.
 */
public class AppletFrame extends Frame implements AppletStub
{ protected Applet     applet;
  protected Properties params; // names in lower case
  protected URL        base;

  public static void main(String args[]) throws Exception
  { File       page   = new File(args[0]).getAbsoluteFile();
    String     html   = Files.readString(page.toPath());
    Properties params = new Properties();
    for (Matcher m = Pattern.compile("(?i)<param\\s([^>]*)>").matcher(html); m.find(); )
     { Properties param = attributes(m.group(1));
       // Names are lower-cased here and in getParameter, so lookups ignore case; a later param
       // with the same name replaces an earlier one.
       params.put(param.getProperty("name").toLowerCase(), param.getProperty("value"));
     }
    Matcher m = Pattern.compile("(?i)<applet\\s([^>]*)>").matcher(html);
    // Only the first applet tag is used; with none, group(1) throws IllegalStateException.
    m.find();
    Properties tag = attributes(m.group(1));
    // "Foo.class" becomes "Foo", so the code attribute may name the class with or without the
    // suffix.
    new AppletFrame((Applet)Class.forName(tag.getProperty("code").replaceFirst("\\.class$", "")).getDeclaredConstructor().newInstance(),
                    Integer.parseInt(tag.getProperty("width")), Integer.parseInt(tag.getProperty("height")), params, page.getParentFile().toURI().toURL());
  }

  static Properties attributes(String tag) // name="value" pairs, names in lower case
  { Properties result = new Properties();
    // Only double-quoted values match: in name="Moves" value="0,0" both pairs are found, while
    // unquoted values are skipped.
    for (Matcher m = Pattern.compile("(\\w+)\\s*=\\s*\"([^\"]*)\"").matcher(tag); m.find(); )
     result.put(m.group(1).toLowerCase(), m.group(2));
    return result;
  }

  public AppletFrame(Applet anApplet, int width, int height, Properties someParams, URL aBase)
  { super(anApplet.getClass().getName());
    applet = anApplet;
    params = someParams;
    base   = aBase;
    // The stub must be set before init, because init reads its parameters through it.
    applet.setStub(this);
    applet.setPreferredSize(new Dimension(width, height));
    add("Center", applet);
    // pack sizes the frame from the applet's preferred size, that is, the tag's width and height.
    pack();
    setVisible(true);
    // init adds its components after the frame is already showing, so validate then lays them out.
    applet.init();
    validate();
    applet.start();
    addWindowListener(new WindowAdapter()
     { public void windowClosing(WindowEvent e)
        { applet.stop();
          applet.destroy();
          System.exit(0);
        }
     });
  }

  public boolean isActive()                      { return isShowing(); }
  public URL getDocumentBase()                    { return base; }
  public URL getCodeBase()                        { return base; }
  public String getParameter(String name)         { return params.getProperty(name.toLowerCase()); }
  public AppletContext getAppletContext()         { return null; } // no browser here
  public void appletResize(int width, int height) { }

} // AppletFrame
