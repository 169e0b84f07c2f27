package MelvaTor.awt;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Shows an image, at the image's size, within a raised border when asked.
 */
public class ImageButton extends Canvas
{ public    Image   image;   // shown
  protected boolean border;

  public ImageButton(Image anImage, boolean withBorder)
  { image  = anImage;
    border = withBorder;
    setSize(image.getWidth(null), image.getHeight(null));
    setPreferredSize(getSize());
  }

  public void setImage(Image anImage) // null shows nothing
  { image = anImage;
    repaint();
  }

  public void paint(Graphics g)
  { if (image != null)
     g.drawImage(image, 0, 0, this);
    if (border)
     g.draw3DRect(0, 0, getWidth()-1, getHeight()-1, true);
  }

} // ImageButton
