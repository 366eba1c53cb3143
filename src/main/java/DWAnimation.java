/*
 * Loads a frame-based animation from a binary resource and plays it over a shared array of MIDP
 * Sprites. setData fills per-frame delays and part lists, each part naming a sprite index, an x
 * and y offset and a sprite frame. run advances the current frame by elapsed time, according to
 * the stop/start/pause state and the normal or rewind direction, for a set number of passes or
 * endlessly. paint and collidesWith then place each part's sprite relative to (x, y), mirroring it
 * when transform is TRANS_MIRROR. Both reuse and move the same Sprite objects, so those objects
 * hold the last part's position and frame afterwards.
 */
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class DWAnimation {

    /**
     * Kept in state; only STATE_START lets run advance frames, and start, stop and pause move
     * between the three.
     */
    public static final byte STATE_STOP = 0;
    public static final byte STATE_START = 1;
    public static final byte STATE_PAUSE = 2;
    /**
     * Any method value other than METHOD_REWIND reaches the default branches, so it plays forward
     * like METHOD_NORMAL.
     */
    public static final byte METHOD_NORMAL = 0;
    public static final byte METHOD_REWIND = 1;
    private short x;
    private short y;
    private short width;
    private short height;
    private Sprite[] sprite;
    /**
     * delay[i] is how much time, summed over run calls and in whatever unit the caller passes to
     * run, frame i stays current.
     */
    private short[] delay;
    /**
     * data[frame][part] holds four shorts: an index into sprite, an x offset, a y offset and the
     * frame to set on that sprite.
     */
    private short[][][] data;
    private long timer;
    /**
     * number is how many full passes run plays before stopping, with values below 1 looping
     * forever; count holds the passes completed so far.
     */
    private byte number;
    private byte count;
    private byte state;
    private byte method;
    private boolean visible;
    private byte frame;
    /**
     * Only Sprite.TRANS_MIRROR changes placement; any other value draws the parts unmirrored and
     * is never applied to the sprites.
     */
    private int transform;

    /**
     * The array is kept by reference, so setSprite and outside edits to it are seen by paint.
     * Loading happens here, so a bad resource throws from the constructor; state starts as
     * STATE_STOP and the frame as 0 by default.
     */
    public DWAnimation(Sprite[] sprite, String url) throws IOException {
        this.sprite = sprite;
        this.setData(url);
        this.setVisible(true);
    }

    public void paint(Graphics g) {
        // Parts are drawn in array order, so later parts cover earlier ones; null sprite slots are
        // skipped.
        short[][] frame = this.data[this.getFrame()];
        for (byte i = 0; i < frame.length; i++) {
            Sprite s = this.sprite[frame[i][0]];
            if (s != null) {
                switch (transform) {
                    case Sprite.TRANS_MIRROR:
                        s.setFrame(frame[i][3]);
                        s.setTransform(this.transform);
                        // This reduces to x + 2*(width/2) - offsetX - spriteWidth, reflecting the
                        // part across the animation's centre: with x 0, width 100, offset 10 and
                        // sprite width 20 the part spans 70..90 instead of 10..30.
                        s.setPosition(this.getX() + frame[i][1] + 2 * ((this.getX() + this.getWidth() / 2) - (this.getX() + frame[i][1] + s.getWidth())) + s.getWidth(), this.getY() + frame[i][2]);
                        s.setVisible(this.isVisible());
                        s.paint(g);
                        // Restores the shared sprite so the next user of it is not drawn mirrored.
                        s.setTransform(Sprite.TRANS_NONE);
                        break;
                    default:
                        s.setFrame(frame[i][3]);
                        s.setPosition(this.getX() + frame[i][1], this.getY() + frame[i][2]);
                        s.setVisible(this.isVisible());
                        s.paint(g);
                        break;
                }
            }
        }
    }

    /*
     * 動畫碰撞 collides[] 個別傳入被擊中Sprite
     */
    public boolean collidesWith(Sprite collides[]) {
        // Each part is placed exactly as paint places it and tested pixel by pixel against every
        // candidate, returning at the first hit. MIDP collision ignores invisible sprites, so an
        // animation with visible false never reports a hit.
        short[][] frame = this.data[this.getFrame()];
        for (byte i = 0; i < frame.length; i++) {
            Sprite s = this.sprite[frame[i][0]];
            if (s != null) {
                switch (transform) {
                    case Sprite.TRANS_MIRROR:
                        s.setFrame(frame[i][3]);
                        s.setTransform(this.transform);
                        s.setPosition(this.getX() + frame[i][1] + 2 * ((this.getX() + this.getWidth() / 2) - (this.getX() + frame[i][1] + s.getWidth())) + s.getWidth(), this.getY() + frame[i][2]);
                        s.setVisible(this.isVisible());
                        for (byte j = 0; j < collides.length; j++) {
                            if (s.collidesWith(collides[j], true)) {
                                // The transform is reset before the early return too, so a hit
                                // never leaves the sprite mirrored.
                                s.setTransform(Sprite.TRANS_NONE);
                                return true;
                            }
                        }
                        s.setTransform(Sprite.TRANS_NONE);
                        break;
                    default:
                        s.setFrame(frame[i][3]);
                        s.setPosition(this.getX() + frame[i][1], this.getY() + frame[i][2]);
                        s.setVisible(this.isVisible());
                        for (byte j = 0; j < collides.length; j++) {
                            if (s.collidesWith(collides[j], true)) {
                                return true;
                            }
                        }
                        break;
                }
            }
        }
        return false;
    }

    public void setTransform(int value) {
        this.transform = value;
    }

    /**
     * Reads little-endian, in[0] being the low byte; adding 256 turns each signed byte into
     * 0..255. For example {0x34, 0x12} gives 0x1234, while {0, -128} gives 32768, which the cast
     * wraps to -32768.
     */
    public static short turnByteToShort(byte[] in) {
        int a = in[0];
        int b = in[1];
        if (a < 0) {
            a += 256;
        }
        if (b < 0) {
            b += 256;
        }
        return (short) (a + (b << 8));
    }

    public void firstFrame() {
        this.setFrame((byte) 0);
    }

    public void lastFrame() {
        this.setFrame((byte) (this.getNumberFrame() - 1));
    }

    /**
     * Wraps from the last frame to 0; setFrame clears timer so the new frame gets its full delay.
     */
    public void nextFrame() {
        if (this.getFrame() + 1 < this.data.length) {
            this.setFrame((byte) (this.getFrame() + 1));
        } else {
            this.setFrame((byte) 0);
        }
    }

    /**
     * Wraps from frame 0 to the last frame, again clearing timer through setFrame.
     */
    public void previousFrame() {
        if (this.getFrame() - 1 >= 0) {
            this.setFrame((byte) (this.getFrame() - 1));
        } else {
            this.setFrame((byte) (this.getNumberFrame() - 1));
        }
    }

    /**
     * Ignored unless stopped, so a running or paused animation keeps its mode until stop is
     * called. It clears the pass count and timer and begins on the first frame, or on the last one
     * for METHOD_REWIND.
     */
    public void start(byte method, byte number) {
        switch (this.getState()) {
            case STATE_STOP:
                this.method = method;
                this.number = number;
                this.count = 0;
                this.timer = 0;
                switch (method) {
                    case METHOD_REWIND:
                        this.lastFrame();
                        break;
                    default:
                        this.firstFrame();
                        break;
                }
                this.setState(STATE_START);
                break;
        }
    }

    /**
     * Resumes only from pause; a stopped animation needs start(method, number) to begin.
     */
    public void start() {
        switch (this.getState()) {
            case STATE_PAUSE:
                this.setState(STATE_START);
                break;
        }
    }

    /**
     * The current frame is left as is, so paint keeps showing it after stopping.
     */
    public void stop() {
        switch (this.getState()) {
            case STATE_START:
            case STATE_PAUSE:
                this.setState(STATE_STOP);
                break;
        }
    }

    /**
     * Toggles between running and paused, with no effect while stopped.
     */
    public void pause() {
        switch (this.getState()) {
            case STATE_START:
                this.setState(STATE_PAUSE);
                break;
            case STATE_PAUSE:
                this.setState(STATE_START);
                break;
        }
    }

    /**
     * Adds the elapsed time to timer and, once it reaches the current frame's delay, steps at most
     * one frame, dropping any excess, so a long gap never skips frames. It returns true exactly on
     * the calls that reach the delay, including the call that stops the animation.
     */
    public boolean run(long delay) {
        boolean update = false;
        switch (this.getState()) {
            case STATE_START:
                this.timer += delay;
                if (this.timer >= this.delay[this.getFrame()]) {
                    this.timer = 0;
                    update = true;

                    if (number < 1) {
                        switch (this.getMethod()) {
                            case METHOD_REWIND:
                                this.previousFrame();
                                break;
                            default:
                                this.nextFrame();
                                break;
                        }
                    } else {
                        // A pass ends when the next step would wrap. With 3 frames, number 2 and
                        // forward play: 0→1→2, count becomes 1 and wraps to 0, then 0→1→2, count
                        // becomes 2 and stop() leaves frame 2 showing.
                        switch (this.getMethod()) {
                            case METHOD_REWIND:
                                if (this.getFrame() - 1 >= 0) {
                                    this.previousFrame();
                                } else {
                                    this.count++;
                                    if (this.count < this.number) {
                                        this.previousFrame();
                                    } else {
                                        this.stop();
                                    }
                                }
                                break;
                            default:
                                if (this.getFrame() + 1 < this.getNumberFrame()) {
                                    this.nextFrame();
                                } else {
                                    this.count++;
                                    if (this.count < this.number) {
                                        this.nextFrame();
                                    } else {
                                        this.stop();
                                    }
                                }
                                break;
                        }
                    }
                }
                break;
        }
        return update;
    }

    public void setPosition(short x, short y) {
        this.x = x;
        this.y = y;
    }

    public void setSprite(byte index, Sprite sprite) {
        this.sprite[index] = sprite;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public short getHeight() {
        return this.height;
    }

    public byte getMethod() {
        return this.method;
    }

    public byte getNumberFrame() {
        return (byte) this.data.length;
    }

    public byte getNumberSprite() {
        return (byte) this.sprite.length;
    }

    public Sprite getSprite(byte index) {
        return this.sprite[index];
    }

    public byte getState() {
        return this.state;
    }

    public short getWidth() {
        return this.width;
    }

    public short getX() {
        return this.x;
    }

    public short getY() {
        return this.y;
    }

    public boolean isVisible() {
        return this.visible;
    }

    private void setState(byte state) {
        this.state = state;
    }

    public void setFrame(byte frame) {
        this.frame = frame;
        this.timer = 0;
    }

    public byte getFrame() {
        return this.frame;
    }

    /**
     * Reads the resource as little-endian 2-byte values and single signed bytes, in a fixed order;
     * any read past the end throws IOException.
     */
    public void setData(String url) throws IOException {
        DataInputStream dis = new DataInputStream(getClass().getResourceAsStream(url));
        byte[] r = new byte[2];

        // Width and height come first; width drives the mirrored placement.
        r[0] = dis.readByte();
        r[1] = dis.readByte();
        this.width = turnByteToShort(r);
        r[0] = dis.readByte();
        r[1] = dis.readByte();
        this.height = turnByteToShort(r);

        // The frame count is a single signed byte.
        this.data = new short[dis.readByte()][][];
        this.delay = new short[this.data.length];
        for (byte i = 0; i < this.data.length; i++) {
            r[0] = dis.readByte();
            r[1] = dis.readByte();
            this.delay[i] = turnByteToShort(r);
            // Each frame starts with a 2-byte delay and a 1-byte part count; every part then takes
            // 10 bytes.
            this.data[i] = new short[dis.readByte()][4];
            // Parts are filled from the highest index down, so the first part in the stream is
            // painted last and lies on top.
            for (byte j = (byte) (this.data[i].length - 1); j >= 0; j--) {
                this.data[i][j][0] = dis.readByte();

                // Three 2-byte values are read, but only the third is kept, as the x offset; the
                // first two are skipped.
                r[0] = dis.readByte();
                r[1] = dis.readByte();
                r[0] = dis.readByte();
                r[1] = dis.readByte();
                r[0] = dis.readByte();
                r[1] = dis.readByte();
                this.data[i][j][1] = turnByteToShort(r);

                r[0] = dis.readByte();
                r[1] = dis.readByte();
                this.data[i][j][2] = turnByteToShort(r);

                // A negative sprite frame in the stream is clamped to 0.
                this.data[i][j][3] = dis.readByte();
                if (this.data[i][j][3] < 0) {
                    this.data[i][j][3] = 0;
                }
            }
        }
        dis.close();
    }
}
