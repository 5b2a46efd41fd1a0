/*
 * Grid of byte cells kept row by row as bits[y][x], with width columns and height rows; in
 * toString a 0 or 1 prints as a digit and any other value prints as a blank.
 */
package app.cache.bytes;

/**
 * 用二维 byte 数组表示的矩阵：0-未填充；1-填充；其他数值表示其他状态。
 */
public final class BitMatrix {
  // Cells indexed as [y][x].
  public final byte[][] bits;
  public final int width;
  public final int height;

  public BitMatrix(int width, int height) {
    bits = new byte[height][width];
    this.width = width;
    this.height = height;
  }

  public byte get(int x, int y) {
    return bits[y][x];
  }

  public void set(int x, int y, int value) {
    // The int is narrowed to a byte, so set(x, y, 256) stores 0 and set(x, y, 255) stores -1,
    // which toString prints as a blank.
    bits[y][x] = (byte) value;
  }

  public void setBit(int x, int y, boolean value) {
    bits[y][x] = (byte) (value ? 1 : 0);
  }

  @Override
  public String toString() {
    // Each cell adds two characters and each row adds a newline, so a 3×2 matrix prints two rows
    // of six characters.
    StringBuilder sb = new StringBuilder(width * 2 * height + 2);
    for (int j = 0; j < height; j++) {
      byte[] bitsOfJ = bits[j];
      for (int i = 0; i < width; i++) {
        switch (bitsOfJ[i]) {
          case 0:
            sb.append(" 0");
            break;
          case 1:
            sb.append(" 1");
            break;
          default:
            sb.append("  ");
        }
      }
      sb.append('\n');
    }
    return sb.toString();
  }
}
