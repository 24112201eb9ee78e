#!/usr/bin/python3
"""Makes the game's placeholder art, bitmap fonts, sounds and level files.

Art is one plain solid shape per region in telling colours, buttons carry a word, fonts are
DejaVu rendered under the names the code gives, sounds are short plain tones. Needs Debian's
python3-pil and vorbis-tools (oggenc). Run from the project's root: /usr/bin/python3 tools/make_assets.py
"""
import json
import math
import os
import struct
import subprocess
import wave

from PIL import Image, ImageDraw, ImageFont

ASSETS = "src/main/assets"
RES = "src/main/res/drawable"
DEJAVU = "/usr/share/fonts/truetype/dejavu/"
CHARS = [chr(c) for c in range(32, 127)]


def font(name, size):
    return ImageFont.truetype(DEJAVU + name, size)


def shape(w, h, kind, fill, word=None, outline=None):
    img = Image.new("RGBA", (w, h), (0, 0, 0, 0))
    d = ImageDraw.Draw(img)
    box = [0, 0, w - 1, h - 1]
    if kind == "circle":
        d.ellipse(box, fill=fill, outline=outline, width=3)
    elif kind == "ring":
        d.ellipse(box, fill=None, outline=fill, width=max(3, w // 8))
    elif kind == "rounded":
        d.rounded_rectangle(box, radius=min(w, h) // 4, fill=fill, outline=outline, width=3)
    elif kind == "star":
        pts = []
        for i in range(10):
            r = (w / 2 - 1) * (1 if i % 2 == 0 else 0.45)
            a = math.pi / 2 + i * math.pi / 5
            pts.append((w / 2 + r * math.cos(a), h / 2 - r * math.sin(a)))
        d.polygon(pts, fill=fill)
    else:
        d.rectangle(box, fill=fill, outline=outline, width=3 if outline else 0)
    if word:
        f = font("DejaVuSans-Bold.ttf", max(8, min(h // 3, int(w * 1.3 / max(len(word), 1)))))
        tw, th = d.textbbox((0, 0), word, font=f)[2:]
        d.text(((w - tw) / 2, (h - th) / 2), word, font=f, fill=(20, 20, 20, 255))
    return img


def bitmap_font(name, ttf, size):
    """Returns the glyph sheet and the .fnt text (coordinates relative to the sheet)."""
    f = font(ttf, size)
    ascent, descent = f.getmetrics()
    line = ascent + descent
    glyphs, x, y, width = [], 1, 1, 256
    for ch in CHARS:
        l, t, r, b = f.getbbox(ch)
        w, h = max(r - l, 0), max(b - t, 0)
        if x + w + 1 > width:
            x, y = 1, y + line + 1
        glyphs.append((ch, x, y, w, h, l, t, int(f.getlength(ch))))
        x += w + 2
    sheet = Image.new("RGBA", (width, y + line + 2), (0, 0, 0, 0))
    d = ImageDraw.Draw(sheet)
    lines = ['info face="%s" size=%d bold=0 italic=0 charset="" unicode=1 stretchH=100 smooth=1 aa=1 padding=0,0,0,0 spacing=1,1' % (name, size),
             "common lineHeight=%d base=%d scaleW=%d scaleH=%d pages=1 packed=0" % (line, ascent, sheet.width, sheet.height),
             'page id=0 file="%s.png"' % name, "chars count=%d" % len(glyphs)]
    for ch, gx, gy, w, h, l, t, adv in glyphs:
        d.text((gx - l, gy - t), ch, font=f, fill=(255, 255, 255, 255))
        lines.append("char id=%d x=%d y=%d width=%d height=%d xoffset=%d yoffset=%d xadvance=%d page=0 chnl=0"
                     % (ord(ch), gx, gy, w, h, l, t, adv))
    return sheet, "\n".join(lines) + "\n"


def write_atlas(folder, name, regions, splits):
    """Packs the regions in rows onto one page and writes name.png and name.atlas."""
    width, x, y, row = 1024, 0, 0, 0
    places = []
    for key, img in regions:
        if x + img.width > width:
            x, y, row = 0, y + row + 2, 0
        places.append((key, img, x, y))
        x += img.width + 2
        row = max(row, img.height)
    page = Image.new("RGBA", (width, y + row + 2), (0, 0, 0, 0))
    out = ["", name + ".png", "size: %d,%d" % page.size, "format: RGBA8888", "filter: Linear,Linear", "repeat: none"]
    for key, img, px, py in places:
        page.paste(img, (px, py))
        out += [key, "  rotate: false", "  xy: %d, %d" % (px, py), "  size: %d, %d" % img.size]
        if key in splits:
            out.append("  split: %d, %d, %d, %d" % splits[key])
        out += ["  orig: %d, %d" % img.size, "  offset: 0, 0", "  index: -1"]
    page.save(os.path.join(folder, name + ".png"), optimize=True)
    with open(os.path.join(folder, name + ".atlas"), "w") as f:
        f.write("\n".join(out) + "\n")


RED, GOLD, WHITE = (230, 120, 140, 255), (240, 220, 90, 255), (250, 250, 250, 255)
LIGHT, DOWN = (235, 235, 235, 255), (170, 170, 170, 255)


def button(word, down=False):
    return shape(64, 64, "rounded", DOWN if down else LIGHT, word)


FRUITS = [("apple", (220, 40, 40, 255)), ("lime", (70, 190, 60, 255)), ("plum", (130, 60, 170, 255)), ("lemon", (245, 215, 40, 255))]
WORLDS = [("world1", (90, 170, 90, 255), "1"), ("world2", (90, 120, 200, 255), "2")]
ARCADE = [("arcade1", (230, 140, 40, 255), "A"), ("arcade2", (120, 120, 120, 255), "-"), ("arcade3", (200, 60, 60, 255), "B")]


def menu_regions(fonts):
    r = [("oogie40", fonts["oogie40"]), ("calibri18", fonts["calibri18"]),
         ("tile", shape(48, 48, "rounded", WHITE, outline=(120, 120, 120, 255))),
         ("tileDown", shape(48, 48, "rounded", DOWN, outline=(90, 90, 90, 255))),
         ("back", button("BACK")), ("backDown", button("BACK", True)),
         ("soundOn", button("SOUND")), ("soundOnDown", button("SOUND", True)), ("soundOff", button("MUTE", True)),
         ("money", shape(32, 32, "circle", GOLD, "$")), ("lock", shape(32, 32, "rect", WHITE, "LOCK")),
         ("blank", shape(8, 8, "rect", WHITE)), ("unlock", shape(48, 48, "circle", (120, 200, 120, 255), "OPEN")),
         ("shop", shape(64, 64, "rounded", WHITE, "SHOP")), ("wait", shape(32, 32, "ring", (90, 90, 200, 255))),
         ("facebook", shape(64, 64, "rounded", (80, 110, 190, 255), "FB")),
         ("facebookDown", shape(64, 64, "rounded", (50, 70, 130, 255), "FB")),
         ("scoreloop", shape(64, 64, "rounded", (240, 160, 60, 255), "SCORE")),
         ("scoreloopDown", shape(64, 64, "rounded", (170, 110, 40, 255), "SCORE")),
         ("header", shape(256, 64, "rounded", (250, 200, 60, 255), "FRUITS"))]
    r += [(n, shape(64, 64, "rounded", c, w)) for n, c, w in WORLDS + ARCADE]
    return r


def level_regions(fonts):
    r = [("oogie30", fonts["oogie30"]), ("calibri18", fonts["calibri18"]),
         ("pause", button("PAUSE")), ("pauseDown", button("PAUSE", True)),
         ("window", shape(48, 48, "rounded", (250, 245, 225, 255), outline=(120, 100, 60, 255))),
         ("blank", shape(8, 8, "rect", WHITE)),
         ("play", button("PLAY")), ("playDown", button("PLAY", True)),
         ("menu", button("MENU")), ("menuDown", button("MENU", True)),
         ("restart", button("AGAIN")), ("restartDown", button("AGAIN", True)),
         ("leader", button("TOP")), ("leaderDown", button("TOP", True)),
         ("circle", shape(64, 64, "circle", WHITE)), ("starFG", shape(64, 64, "star", GOLD)),
         ("starBG", shape(64, 64, "star", (110, 110, 110, 255))), ("gold", shape(32, 32, "circle", GOLD, "$")),
         ("clock", shape(32, 32, "ring", (60, 60, 60, 255))), ("max", shape(32, 32, "circle", (220, 40, 40, 255), "#")),
         ("maxBomb", shape(32, 32, "circle", (40, 40, 40, 255))), ("combo", shape(32, 32, "star", (240, 130, 40, 255))),
         ("surface1", shape(256, 16, "rect", (200, 230, 255, 200))), ("surface2", shape(256, 16, "rect", (90, 150, 230, 200))),
         ("sky", shape(64, 96, "rect", (160, 210, 245, 255))), ("ledge", shape(128, 16, "rect", (120, 90, 60, 255))),
         ("particle", shape(16, 16, "circle", WHITE)),
         ("bomb", shape(64, 64, "circle", (40, 40, 40, 255), "B", outline=(250, 250, 250, 255))),
         ("timebomb", shape(64, 64, "circle", (200, 60, 40, 255), "T")),
         ("gravbomb", shape(64, 64, "circle", (90, 40, 160, 255), "G")),
         ("typebomb", shape(64, 64, "circle", (230, 200, 30, 255), "F")),
         ("block", shape(64, 64, "rect", (150, 110, 70, 255), "BOX")),
         ("shell0", shape(64, 64, "circle", (230, 220, 200, 160))), ("shell1", shape(64, 64, "circle", (200, 180, 150, 160))),
         ("shell2", shape(64, 64, "circle", (160, 130, 100, 160))),
         ("ice0", shape(64, 64, "rect", (200, 240, 255, 170))), ("ice1", shape(64, 64, "rect", (160, 210, 240, 170))),
         ("ice2", shape(64, 64, "rect", (120, 180, 230, 170)))]
    r += [(n, shape(64, 64, "circle", c)) for n, c in FRUITS]
    return r


def tone(path, seconds, freq, volume=0.4):
    rate = 8000
    wav = path[:-4] + ".wav"
    with wave.open(wav, "wb") as w:
        w.setnchannels(1)
        w.setsampwidth(2)
        w.setframerate(rate)
        n = int(rate * seconds)
        w.writeframes(b"".join(struct.pack("<h", int(volume * 32767 * math.sin(2 * math.pi * freq * i / rate) * (1 - i / n)))
                               for i in range(n)))
    subprocess.run(["oggenc", "-Q", "-q", "0", "-o", path, wav], check=True)
    os.remove(wav)


def main():
    fonts, fnt = {}, {}
    for name, ttf, size in [("oogie40", "DejaVuSans-Bold.ttf", 40), ("oogie30", "DejaVuSans-Bold.ttf", 30), ("calibri18", "DejaVuSans.ttf", 18)]:
        fonts[name], fnt[name] = bitmap_font(name, ttf, size)
    for size in ["SD", "MD", "HD"]:
        folder = os.path.join(ASSETS, "gfx", size)
        os.makedirs(folder, exist_ok=True)
        for name, text in fnt.items():
            with open(os.path.join(folder, name + ".fnt"), "w") as f:
                f.write(text)
        write_atlas(folder, "splash", [("splash", shape(400, 200, "rounded", (250, 200, 60, 255), "FRUITS")),
                                        ("advice", shape(360, 60, "rounded", WHITE, "Tap to throw a fruit"))], {})
        write_atlas(folder, "menu", menu_regions(fonts), {"tile": (16, 16, 16, 16), "tileDown": (16, 16, 16, 16)})
        write_atlas(folder, "level", level_regions(fonts), {"window": (16, 16, 16, 16)})

    os.makedirs(RES, exist_ok=True)
    shape(48, 48, "rounded", (250, 245, 225, 255), outline=(120, 100, 60, 255)).save(os.path.join(RES, "tile.png"))
    for image, colour, word in [("jump", (90, 170, 240, 255), "THROW"), ("bomb", (40, 40, 40, 255), "BOMB"), ("shop", GOLD, "SHOP")]:
        shape(128, 128, "rounded", colour, word).save(os.path.join(RES, "tut_" + image + ".png"))

    sound = os.path.join(ASSETS, "sound")
    for sub, freqs in [("splash", [300, 360]), ("squish", [500, 600]), ("slurp", [200])]:
        os.makedirs(os.path.join(sound, sub), exist_ok=True)
        for i, fr in enumerate(freqs):
            tone(os.path.join(sound, sub, "%s%d.ogg" % (sub, i + 1)), 0.15, fr)
    for name, seconds, fr in [("thump", 0.1, 120), ("glass", 0.15, 1800), ("crack", 0.1, 900), ("explode", 0.3, 80),
                              ("ticking", 0.05, 1200), ("wahwah", 0.4, 220), ("water001", 1.0, 150)]:
        tone(os.path.join(sound, name + ".ogg"), seconds, fr, 0.1 if name == "water001" else 0.4)

    # Levels: one file a level, named in level order; each names its style and what it adds.
    levels = os.path.join(ASSETS, "data", "levels")
    os.makedirs(levels, exist_ok=True)
    special = {0: {"style": 0, "numballs": 6}, 1: {"style": 0}, 2: {"style": 1, "gadgets": [0]}, 3: {"style": 1, "gadgets": [1]},
               4: {"style": 1, "gadgets": [2]}, 5: {"style": 1, "gadgets": [3]}, 6: {"style": 1, "gadgets": [5]},
               7: {"style": 1, "gadgets": [8], "minimumBest": False}, 8: {"style": 1, "gadgets": [9]},
               12: {"style": 2, "minimumBest": False}, 13: {"style": 2, "name": "Bombs", "gadgets": [10], "minimumBest": False}}
    # Level keys are merged into their style in place, so every level of a style sets the keys that one of them sets.
    common = {0: {"numballs": 12}, 1: {"gadgets": []}, 2: {"name": "Endless", "gadgets": []}}
    for i in range(110):
        level = special.get(i, {"style": i % 2})
        with open(os.path.join(levels, "%03d.json" % i), "w") as f:
            json.dump(dict(common[level["style"]], **level), f)
            f.write("\n")


if __name__ == "__main__":
    main()
