// Stand-in for the online speech service (translate_tts) that TTS calls; not the real service.
// Start: java stubs/TtsServer.java <port>, then run the app with -Dtts.url=http://127.0.0.1:<port>/translate_tts
// It answers GET ?tl=<language>&q=<text> with a WAV tone for each character of the text
// (pitch from the character), and 400 when q is missing or empty.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class TtsServer {
	static final int RATE = 8000;
	static final int TONE = RATE / 10;

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/translate_tts", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String text = null;
				String query = exchange.getRequestURI().getRawQuery();
				for (String pair : query == null ? new String[0] : query.split("&")) {
					if (pair.startsWith("q="))
						text = URLDecoder.decode(pair.substring(2), StandardCharsets.UTF_8);
				}
				boolean missing = text == null || text.isEmpty();
				byte[] body = missing ? "missing q".getBytes(StandardCharsets.UTF_8) : speech(text);
				exchange.getResponseHeaders().set("Content-Type", missing ? "text/plain" : "audio/wav");
				exchange.sendResponseHeaders(missing ? 400 : 200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		return server;
	}

	/** 8 kHz, 8-bit mono WAV: a tenth of a second of tone a character, its pitch from the character. */
	public static byte[] speech(String text) {
		int[] chars = text.codePoints().toArray();
		int samples = chars.length * TONE;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
		int32(out, 36 + samples);
		out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
		int32(out, 16);
		int16(out, 1);
		int16(out, 1);
		int32(out, RATE);
		int32(out, RATE);
		int16(out, 1);
		int16(out, 8);
		out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
		int32(out, samples);
		for (int c : chars) {
			double frequency = 200 + c % 600;
			for (int i = 0; i < TONE; i++)
				out.write((int) (128 + 100 * Math.sin(2 * Math.PI * frequency * i / RATE)));
		}
		return out.toByteArray();
	}

	private static void int16(ByteArrayOutputStream out, int value) {
		out.write(value & 0xff);
		out.write((value >> 8) & 0xff);
	}

	private static void int32(ByteArrayOutputStream out, int value) {
		int16(out, value & 0xffff);
		int16(out, value >>> 16);
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
		System.out.println("Speech service stand-in on http://127.0.0.1:" + args[0] + "/translate_tts");
	}
}
