#!/usr/bin/env python3
"""Does for the Maven build what Android's Gradle plugin would do, with Debian's aapt.

Usage: android.py <project dir> <local Maven repository>

1. Unzips each AAR's classes.jar and libs/*.jar (copied to target/aars by maven-dependency-plugin)
   into target/classes, keeping META-INF/*.kotlin_module.
2. Copies each AAR's res to target/libres and rewrites the copy so that aapt (API 29's
   framework-res.apk) can link it.
3. Links the app's res (src/main/res) with the libraries' res into target/resources.ap_ and makes
   R.java for the app's package, the app's other R packages and each library's package.
4. Writes com/android/tools/test_config.properties, which Robolectric reads to find the resources.
"""
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.zendanex.itraffic"
# Packages of the app's own code that read an R of their own.
APP_R_PACKAGES = ["com.zendanex.itrafficmon", "com.zendanex.msgcommons", "com.zendanex.msgnavigationservices",
                  "com.zendanex.androidauto", "com.zendanex.itraffic.msgmaps", "com.zendanex.itraffic.msgplaces",
                  "com.zendanex.itraffic.worldcup", "com.example.bottommenu", "com.example.banner", "app"]

project, repo = sys.argv[1], sys.argv[2]
target = os.path.join(project, "target")
aars_dir = os.path.join(target, "aars")
classes = os.path.join(target, "classes")
libres = os.path.join(target, "libres")
gen = os.path.join(target, "generated-sources", "r")


def find_aars():
    """[(group, artifact, version, path)] of the AARs laid out as in a Maven repository."""
    found = []
    for root, _, files in os.walk(aars_dir):
        for f in files:
            if f.endswith(".aar"):
                rel = os.path.relpath(root, aars_dir).split(os.sep)
                found.append((".".join(rel[:-2]), rel[-2], rel[-1], os.path.join(root, f)))
    return sorted(found)


# Pre-AndroidX libraries (material-dialogs 0.9, android-bottom-sheet, sliding-up panel) name support-library classes: their
# classes and layouts are pointed at the AndroidX classes that replaced them, as Android's jetifier does.
SUPPORT = [
    ("android/support/annotation/", "androidx/annotation/"),
    ("android/support/v4/content/res/ResourcesCompat", "androidx/core/content/res/ResourcesCompat"),
    ("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
    ("android/support/v4/graphics/drawable/DrawableCompat", "androidx/core/graphics/drawable/DrawableCompat"),
    ("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"),
    ("android/support/v4/view/MotionEventCompat", "androidx/core/view/MotionEventCompat"),
    ("android/support/v4/view/VelocityTrackerCompat", "androidx/core/view/VelocityTrackerCompat"),
    ("android/support/v4/widget/ScrollerCompat", "androidx/core/widget/ScrollerCompat"),
    ("android/support/v4/util/SimpleArrayMap", "androidx/collection/SimpleArrayMap"),
    ("android/support/v7/widget/AppCompatEditText", "androidx/appcompat/widget/AppCompatEditText"),
    ("android/support/v7/widget/AppCompatCheckBox", "androidx/appcompat/widget/AppCompatCheckBox"),
    ("android/support/v7/widget/AppCompatRadioButton", "androidx/appcompat/widget/AppCompatRadioButton"),
    ("android/support/v7/widget/GridLayoutManager", "androidx/recyclerview/widget/GridLayoutManager"),
    ("android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager"),
    ("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
]


def jetify_class(data):
    """The class file with support-library names in its constant pool's UTF-8 entries replaced."""
    if b"android/support/" not in data:
        return data
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], "big")
    pos, index = 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = int.from_bytes(data[pos + 1:pos + 3], "big")
            text = data[pos + 3:pos + 3 + length]
            for old, new in SUPPORT:
                text = text.replace(old.encode(), new.encode())
            out += bytes([1]) + len(text).to_bytes(2, "big") + text
            pos += 3 + length
        else:
            out += data[pos:pos + 1 + sizes[tag]]
            pos += 1 + sizes[tag]
        index += 2 if tag in (5, 6) else 1
    out += data[pos:]
    return bytes(out)


def jetify_xml(text):
    for old, new in SUPPORT:
        text = text.replace(old.replace("/", "."), new.replace("/", "."))
    return text


def unzip_classes(aars):
    stamp = os.path.join(target, "aars.unpacked")
    names = "\n".join(path for _, _, _, path in aars) + "\n" + repr(SUPPORT)  # unpacked again when the names change
    if os.path.exists(stamp) and open(stamp).read() == names:
        return
    shutil.rmtree(classes, ignore_errors=True)  # no classes of a library the build no longer has
    os.makedirs(classes, exist_ok=True)
    for _, _, _, path in aars:
        with zipfile.ZipFile(path) as aar:
            for name in aar.namelist():
                if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                    tmp = os.path.join(target, "tmp.jar")
                    with open(tmp, "wb") as out:
                        out.write(aar.read(name))
                    with zipfile.ZipFile(tmp) as jar:
                        for entry in jar.namelist():
                            base = os.path.basename(entry)
                            if entry.endswith("/") or base == "module-info.class" or (
                                    entry.startswith("META-INF/") and not entry.endswith(".kotlin_module")):
                                continue
                            dest = os.path.join(classes, entry)
                            os.makedirs(os.path.dirname(dest), exist_ok=True)
                            with open(dest, "wb") as out:
                                data = jar.read(entry)
                                out.write(jetify_class(data) if entry.endswith(".class") else data)
                    os.remove(tmp)
    with open(stamp, "w") as f:
        f.write(names)


def dependencies(group, artifact, version):
    pom = os.path.join(repo, *group.split("."), artifact, version, f"{artifact}-{version}.pom")
    if not os.path.exists(pom):
        return []
    ns = {"m": "http://maven.apache.org/POM/4.0.0"}
    deps = []
    for d in ET.parse(pom).getroot().findall("m:dependencies/m:dependency", ns):
        scope = d.findtext("m:scope", "compile", ns)
        if scope in ("compile", "runtime"):
            deps.append((d.findtext("m:groupId", "", ns), d.findtext("m:artifactId", "", ns)))
    return deps


def ordered(aars):
    """Each library before the libraries it depends on (aapt: the leftmost -S wins)."""
    by_key = {(g, a): x for x in aars for g, a in [x[:2]]}
    done, order = set(), []

    def visit(key):
        if key in done:
            return
        done.add(key)
        for dg, da in dependencies(*by_key[key][:3]):
            for k in ((dg, da), (dg, da + "-android")):
                if k in by_key:
                    visit(k)
        order.append(by_key[key])

    for key in sorted(by_key):
        visit(key)
    return list(reversed(order))


def grey(match):
    shade = int(match.group(1) or 500)
    level = max(0, min(255, round(255 * (1 - shade / 1000))))
    return "#FF%02X%02X%02X" % (level, level, level)


def rewrite(res_dir, artifact):
    """The rules that let API 29's aapt link the libraries' res."""
    macros = {}
    for root, _, files in os.walk(res_dir):
        for f in files:
            if f.endswith(".xml") and os.path.basename(root).startswith("values"):
                text = open(os.path.join(root, f), encoding="utf-8").read()
                for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[name] = value
    for root, _, files in os.walk(res_dir):
        folder = os.path.basename(root)
        for f in files:
            if not f.endswith(".xml"):
                continue
            path = os.path.join(root, f)
            text = original = open(path, encoding="utf-8").read()
            if folder.startswith("values"):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)

                def styleable(m):
                    body = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", m.group(0))
                    body = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", body)
                    return body.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
                text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)
                if artifact == "core-splashscreen" and folder.startswith("values-v31"):
                    text = re.sub(r'\s*<item name="android:windowSplashScreen[^"]*">[^<]*</item>', "", text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
            if folder.startswith("color") and "android:lStar=" in text:
                text = text.replace("android:lStar=", "app:lStar=")
                if "xmlns:app=" not in text:
                    text = text.replace("xmlns:android=", 'xmlns:app="http://schemas.android.com/apk/res-auto" xmlns:android=', 1)
            if folder.startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
                text = jetify_xml(text)
            text = re.sub(r"@android:color/system_\w*?(?:_(\d+))?\b", grey, text)
            text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            if text != original:
                with open(path, "w", encoding="utf-8") as out:
                    out.write(text)


def extract_res(aars):
    """[(package, res dir or None, R.txt text)] for each library, in aapt's order."""
    libs = []
    # The support names are part of the stamp: a new one makes the library res be copied again.
    aar_list = "\n".join(path for _, _, _, path in aars) + "\n" + repr(SUPPORT)
    done = os.path.join(libres, "done")
    fresh = not os.path.exists(done) or open(done).read() != aar_list
    if fresh:
        shutil.rmtree(libres, ignore_errors=True)
    for group, artifact, version, path in ordered(aars):
        dest = os.path.join(libres, f"{group}.{artifact}")
        with zipfile.ZipFile(path) as aar:
            names = aar.namelist()
            manifest = aar.read("AndroidManifest.xml").decode("utf-8") if "AndroidManifest.xml" in names else ""
            package = re.search(r'package="([^"]+)"', manifest)
            rtxt = aar.read("R.txt").decode("utf-8") if "R.txt" in names else ""
            res_names = [n for n in names if n.startswith("res/") and not n.endswith("/")]
            if fresh and res_names:
                for n in res_names:
                    out = os.path.join(dest, n)
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    with open(out, "wb") as f:
                        f.write(aar.read(n))
                rewrite(os.path.join(dest, "res"), artifact)
        libs.append((package.group(1) if package else None, os.path.join(dest, "res") if res_names else None, rtxt))
    with open(done, "w") as f:
        f.write(aar_list)
    return libs


def parse_rtxt(text):
    """{(type, name): (java type, value)} in the order of the file."""
    symbols = {}
    for line in text.splitlines():
        parts = line.split(" ", 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_r(package, symbols, keys):
    types = {}
    for key in keys:
        if key in symbols:
            types.setdefault(key[0], []).append(key)
    lines = [f"package {package};", "", "public final class R {"]
    for t in sorted(types):
        lines.append(f"  public static final class {t} {{")
        for key in types[t]:
            jtype, value = symbols[key]
            if jtype == "int[]":
                lines.append(f"    public static final int[] {key[1]} = {value.strip()};")
            else:
                lines.append(f"    public static final int {key[1]} = {value};")
        lines.append("  }")
    lines.append("}")
    out = os.path.join(gen, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")


navigation_graphs = set()


def stage_app_res():
    """A copy of src/main/res in which navigation graphs sit in xml/ (Debian's aapt has no navigation type);
    R.navigation then names the same resources as R.xml."""
    staged = os.path.join(target, "app-res")
    shutil.rmtree(staged, ignore_errors=True)
    shutil.copytree(os.path.join(project, "src", "main", "res"), staged)
    nav = os.path.join(staged, "navigation")
    if os.path.isdir(nav):
        os.makedirs(os.path.join(staged, "xml"), exist_ok=True)
        for f in os.listdir(nav):
            navigation_graphs.add(f[:-4])
            text = open(os.path.join(nav, f), encoding="utf-8").read()
            with open(os.path.join(staged, "xml", f), "w", encoding="utf-8") as out:
                out.write(text.replace('"@id/', '"@+id/'))
            os.remove(os.path.join(nav, f))
        os.rmdir(nav)
    return staged


def link(libs):
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen, exist_ok=True)
    symbols_dir = os.path.join(target, "r-symbols")
    os.makedirs(symbols_dir, exist_ok=True)
    manifest = os.path.join(project, "src", "main", "AndroidManifest.xml")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK, "-J", gen, "--output-text-symbols", symbols_dir,
           "-F", os.path.join(target, "resources.ap_")]
    assets = os.path.join(project, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-S", stage_app_res()]
    for _, res, _ in libs:
        if res:
            cmd += ["-S", res]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")
    symbols = parse_rtxt(open(os.path.join(symbols_dir, "R.txt"), encoding="utf-8").read())
    for name in sorted(navigation_graphs):
        symbols[("navigation", name)] = symbols[("xml", name)]
    write_r(APP_PACKAGE, symbols, list(symbols))
    for package in APP_R_PACKAGES:
        write_r(package, symbols, list(symbols))
    written = {APP_PACKAGE} | set(APP_R_PACKAGES)
    for package, _, rtxt in libs:
        if package and package not in written:
            written.add(package)
            write_r(package, symbols, list(parse_rtxt(rtxt)))


def test_config():
    out = os.path.join(classes, "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    main = os.path.join(project, "src", "main")
    with open(out, "w") as f:
        f.write(f"android_merged_manifest={os.path.join(main, 'AndroidManifest.xml')}\n")
        f.write(f"android_merged_resources={os.path.join(main, 'res')}\n")
        f.write(f"android_merged_assets={os.path.join(main, 'assets')}\n")
        f.write(f"android_resource_apk={os.path.join(target, 'resources.ap_')}\n")
        f.write(f"android_custom_package={APP_PACKAGE}\n")


aars = find_aars()
unzip_classes(aars)
link(extract_res(aars))
test_config()
