#!/usr/bin/env python3
"""Android build step run by Maven in generate-sources (Maven puts no AAR on a class path).

Unpacks every AAR that target/aars.txt lists: its classes go into target/classes, its res/ is linked
with the app's src/main/res by Debian's aapt (v1), which writes R.java and the resource APK. Last, it
writes Robolectric's test_config.properties pointing at them.
It first mirrors (as links) the Java sources that are in the build into <build dir>/src-main and src-test:
each file of scripts/parts/ lists files held out of the build, one glob a line (relative to the project);
the lists named in the third argument (comma-separated) are taken in all the same.
usage: android_build.py <build dir> <framework-res.apk> [lists]
"""
import fnmatch, glob, os, re, shutil, subprocess, sys, zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target, framework = os.path.abspath(sys.argv[1]), sys.argv[2]
classes = os.path.join(target, 'classes')
work = os.path.join(target, 'aars')
os.makedirs(classes, exist_ok=True)
os.makedirs(work, exist_ok=True)

taken = set(x for x in (sys.argv[3] if len(sys.argv) > 3 else '').split(',') if x)
held = []
for f in sorted(glob.glob(os.path.join(base, 'scripts', 'parts', '*.txt'))):
    if os.path.basename(f)[:-4] not in taken:
        held += [l.strip() for l in open(f, encoding='utf-8') if l.strip() and not l.startswith('#')]
held_re = re.compile('|'.join(fnmatch.translate(g) for g in held)) if held else None


def mirror(dst, roots):
    shutil.rmtree(dst, ignore_errors=True)
    for root in roots:
        top = os.path.join(base, root)
        for d, _, files in os.walk(top):
            for f in files:
                if not f.endswith('.java'):
                    continue
                p = os.path.join(d, f)
                rel = os.path.relpath(p, base)
                if held_re and held_re.match(rel):
                    continue
                out = os.path.join(dst, os.path.relpath(p, top))
                os.makedirs(os.path.dirname(out), exist_ok=True)
                os.symlink(p, out)


mirror(os.path.join(target, 'src-main'), ['src/main/java', 'stubs/java'])
mirror(os.path.join(target, 'src-test'), ['src/test/java', 'stubs/server/java', 'start'])

aars = [p for p in open(os.path.join(target, 'aars.txt')).read().strip().split(os.pathsep) if p]


def unpack_jar(data):
    with zipfile.ZipFile(data) as z:
        for n in z.namelist():
            if n.endswith('/') or n.startswith('META-INF/'):
                continue
            out = os.path.join(classes, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(z.read(n))


def fix_values(text):
    # aapt v1 reads neither <id name=".."/> nor <macro>, nor format on android: attrs in styleables
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
    text = re.sub(r'<attr name="android:lStar"[^>]*/>', '', text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    if macros:
        text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
        for k, v in macros.items():
            text = text.replace('@macro/' + k, v)
    return text


def fix_res(src, dst):
    for folder in sorted(os.listdir(src)):
        m = re.search(r'-v(\d+)', folder)
        if m and int(m.group(1)) >= 30:
            continue
        for root, _, files in os.walk(os.path.join(src, folder)):
            for f in files:
                p = os.path.join(root, f)
                out = os.path.join(dst, os.path.relpath(p, src))
                os.makedirs(os.path.dirname(out), exist_ok=True)
                if f.endswith('.xml'):
                    text = open(p, encoding='utf-8').read()
                    text = text.replace(' android:lStar="', ' lStarDropped="') if 'lStar' in text else text
                    text = re.sub(r' lStarDropped="[^"]*"', '', text)
                    if folder.startswith('values'):
                        text = fix_values(text)
                    open(out, 'w', encoding='utf-8').write(text)
                else:
                    shutil.copyfile(p, out)


res_dirs, packages, ids = [], [], set()
for aar in aars:
    name = os.path.basename(aar)[:-4]
    out = os.path.join(work, name)
    stamp = os.path.join(out, '.done')
    if not os.path.exists(stamp):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        if os.path.isdir(os.path.join(out, 'res')):
            fix_res(os.path.join(out, 'res'), os.path.join(out, 'res-fixed'))
        open(stamp, 'w').close()
    libs = os.path.join(out, 'libs')
    for jar in ['classes.jar'] + (['libs/' + j for j in sorted(os.listdir(libs))] if os.path.isdir(libs) else []):
        if os.path.exists(os.path.join(out, jar)):
            unpack_jar(os.path.join(out, jar))
    fixed = os.path.join(out, 'res-fixed')
    if os.path.isdir(fixed) and any(os.scandir(fixed)):
        res_dirs.append(fixed)
        manifest = open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()
        pkg = re.search(r'package="([^"]+)"', manifest).group(1)
        if pkg not in packages:
            packages.append(pkg)

app_res = os.path.join(base, 'src', 'main', 'res')
# Library resources name ids (@id/x) they declare further on: declare every @+id up front, lowest priority.
for d in [app_res] + res_dirs:
    for root, _, files in os.walk(d):
        for f in files:
            if f.endswith('.xml'):
                ids.update(re.findall(r'@\+id/([A-Za-z0-9_]+)', open(os.path.join(root, f), encoding='utf-8').read()))
idres = os.path.join(target, 'ids-res', 'values')
os.makedirs(idres, exist_ok=True)
with open(os.path.join(idres, 'ids.xml'), 'w') as f:
    f.write('<resources>\n' + ''.join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)) + '</resources>\n')

gen = os.path.join(target, 'src-main')
apk = os.path.join(target, 'resources.ap_')
manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
assets = os.path.join(base, 'src', 'main', 'assets')
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest, '-I', framework,
       '-J', gen, '-F', apk, '-S', app_res]
for d in res_dirs + [os.path.dirname(idres)]:
    cmd += ['-S', d]
if os.path.isdir(assets):
    cmd += ['-A', assets]
if packages:
    cmd += ['--extra-packages', ':'.join(packages)]
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode != 0:
    sys.stderr.write(r.stdout + r.stderr)
    sys.exit(r.returncode)

conf = os.path.join(target, 'generated-test-resources', 'com', 'android', 'tools')
os.makedirs(conf, exist_ok=True)
with open(os.path.join(conf, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s\n' % manifest)
    f.write('android_merged_resources=%s\n' % app_res)
    f.write('android_merged_assets=%s\n' % assets)
    f.write('android_resource_apk=%s\n' % apk)
    f.write('android_custom_package=com.braberel.njk\n')
