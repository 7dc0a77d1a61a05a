#!/usr/bin/env python3
"""Android build step that Maven has no plug-in for; run by exec-maven-plugin in generate-sources.

1. Unpacks each AAR that maven-dependency-plugin copied to target/aars/{main,test}: the content of its
   classes.jar and libs/*.jar goes to target/classes (test AARs: target/test-classes).
2. Copies each AAR's res/ to target/aars/res/<name>, rewriting three forms that Debian's aapt 10 rejects.
3. Runs aapt on the app's manifest, res and assets with the libraries' res: the app's R (final ids)
   in target/generated-sources/aapt, R.txt and the resource APK target/resources.ap_ for Robolectric.
4. Writes an R class for each library package from its R.txt, with the values of the app's R.txt.

Usage: android.py BASEDIR TARGETDIR AAPT FRAMEWORK_RES_APK
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

base, target, aapt, framework = sys.argv[1:5]
aars = os.path.join(target, "aars")
gen = os.path.join(target, "generated-sources", "aapt")
symbols = os.path.join(target, "aapt-symbols")
ANDROID_NS = "{http://schemas.android.com/apk/res/android}"


def unpack_classes(aar, dest):
    """Puts the classes of the AAR's classes.jar and libs/*.jar into dest."""
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                jar = os.path.join(aars, "tmp.jar")
                with open(jar, "wb") as f:
                    f.write(z.read(name))
                with zipfile.ZipFile(jar) as j:
                    for entry in j.namelist():
                        if entry.endswith(".class"):
                            j.extract(entry, dest)
                os.remove(jar)


def rewrite(path, text):
    """Rewrites the forms aapt 10 rejects in a library's resource file."""
    if "/values" in path:
        text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<attr((?:\s+\w+="[^"]*")*?)\s+format="[^"]*"((?:\s+\w+="[^"]*")*\s*/?>)',
                      lambda m: m.group(0) if 'name="android:' not in m.group(0) else "<attr" + m.group(1) + m.group(2),
                      text)
    if "/layout" in path:
        text = text.replace('"@id/', '"@+id/')
    return text


def copy_res(aar, name):
    """Extracts the AAR's res/ (rewritten), R.txt and manifest package; returns (res dir, package, R.txt)."""
    out = os.path.join(aars, "res", name)
    shutil.rmtree(out, ignore_errors=True)
    package, rtxt, has_res = None, None, False
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry.startswith("res/") and not entry.endswith("/"):
                data = z.read(entry)
                dest = os.path.join(out, entry[4:])
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                if entry.endswith(".xml"):
                    data = rewrite(entry, data.decode("utf-8")).encode("utf-8")
                with open(dest, "wb") as f:
                    f.write(data)
                has_res = True
            elif entry == "R.txt":
                rtxt = z.read(entry).decode("utf-8")
            elif entry == "AndroidManifest.xml":
                package = ET.fromstring(z.read(entry)).get("package")
    return (out if has_res else None), package, rtxt


def parse_rtxt(text):
    """R.txt lines 'int[] styleable X { ... }' / 'int type name value' -> {(type, name): (kind, value)}."""
    entries = {}
    for line in text.splitlines():
        parts = line.split(" ", 3)
        if len(parts) == 4:
            entries[(parts[1], parts[2])] = (parts[0], parts[3])
    return entries


def write_library_r(package, rtxt, app):
    """An R class for a library package: its own entries, with the values the app's R.txt gives them."""
    types = {}
    for (rtype, name), (kind, _) in parse_rtxt(rtxt).items():
        if (rtype, name) in app:
            types.setdefault(rtype, []).append((kind, name, app[(rtype, name)][1]))
    lines = ["package %s;" % package, "", "public final class R {"]
    for rtype in sorted(types):
        lines.append("    public static final class %s {" % rtype)
        for kind, name, value in sorted(types[rtype], key=lambda e: e[1]):
            lines.append("        public static final %s %s = %s;" % (kind, name, value))
        lines.append("    }")
    lines.append("}")
    path = os.path.join(gen, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write("\n".join(lines) + "\n")


def main():
    libraries = []
    for scope, dest in (("main", os.path.join(target, "classes")), ("test", os.path.join(target, "test-classes"))):
        folder = os.path.join(aars, scope)
        for name in sorted(os.listdir(folder)) if os.path.isdir(folder) else []:
            if not name.endswith(".aar"):
                continue
            aar = os.path.join(folder, name)
            unpack_classes(aar, dest)
            if scope == "main":
                libraries.append((name[:-4],) + copy_res(aar, name[:-4]))

    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(symbols, exist_ok=True)
    manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
    command = [aapt, "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
               "-S", os.path.join(base, "src", "main", "res")]
    for _, res, _, _ in libraries:
        if res:
            command += ["-S", res]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        command += ["-A", assets]
    command += ["-I", framework, "-J", gen, "--output-text-symbols", symbols,
                "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(command, check=True)

    with open(os.path.join(symbols, "R.txt")) as f:
        app = parse_rtxt(f.read())
    app_package = ET.parse(manifest).getroot().get("package")
    done = {app_package}
    for _, _, package, rtxt in libraries:
        if package and rtxt and package not in done:
            write_library_r(package, rtxt, app)
            done.add(package)


main()
