/*
 * Part of the stand-in API server: the bytes it serves for pictures and audio, generated, so
 * that no art or sound is fetched. A picture is one solid PNG whose colour comes from its path;
 * a track is a short WAV tone whose pitch comes from the track id.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class Media {

	public static byte[] png(String name) {
		int w = 16, h = 16, rgb = name.hashCode() & 0xffffff;
		byte[] raw = new byte[h * (1 + w * 3)];
		for (int y = 0, i = 0; y < h; y++) {
			raw[i++] = 0;
			for (int x = 0; x < w; x++) {
				raw[i++] = (byte) (rgb >> 16);
				raw[i++] = (byte) (rgb >> 8);
				raw[i++] = (byte) rgb;
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw);
		deflater.finish();
		byte[] buf = new byte[raw.length + 64];
		int len = deflater.deflate(buf);
		byte[] idat = new byte[len];
		System.arraycopy(buf, 0, idat, 0, len);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
			ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(ihdr);
			d.writeInt(w);
			d.writeInt(h);
			d.write(new byte[] { 8, 2, 0, 0, 0 });
			chunk(out, "IHDR", ihdr.toByteArray());
			chunk(out, "IDAT", idat);
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
		DataOutputStream d = new DataOutputStream(out);
		d.writeInt(body.length);
		byte[] t = type.getBytes("US-ASCII");
		d.write(t);
		d.write(body);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(body);
		d.writeInt((int) crc.getValue());
	}

	/** One second of 8 kHz 8-bit mono tone, pitch from the track id. */
	public static byte[] wav(String trackId) {
		int rate = 8000, n = rate;
		double hz = 220 + Math.abs(trackId.hashCode() % 660);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			DataOutputStream d = new DataOutputStream(out);
			d.writeBytes("RIFF");
			d.writeInt(Integer.reverseBytes(36 + n));
			d.writeBytes("WAVEfmt ");
			d.writeInt(Integer.reverseBytes(16));
			d.writeShort(Short.reverseBytes((short) 1));
			d.writeShort(Short.reverseBytes((short) 1));
			d.writeInt(Integer.reverseBytes(rate));
			d.writeInt(Integer.reverseBytes(rate));
			d.writeShort(Short.reverseBytes((short) 1));
			d.writeShort(Short.reverseBytes((short) 8));
			d.writeBytes("data");
			d.writeInt(Integer.reverseBytes(n));
			for (int i = 0; i < n; i++) {
				d.write((int) (128 + 100 * Math.sin(2 * Math.PI * hz * i / rate)));
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}
}
