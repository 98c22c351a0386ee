#!/bin/sh
# Registers the browser stand-in, record-url, as the desktop's handler for http, https and mailto:
# installs its .desktop file and makes it the default in mimeapps.list (which this replaces).
here=$(cd "$(dirname "$0")" && pwd)
apps="${XDG_DATA_HOME:-$HOME/.local/share}/applications"
config="${XDG_CONFIG_HOME:-$HOME/.config}"
mkdir -p "$apps" "$config"
sed "s|^Exec=.*|Exec=$here/record-url %u|" "$here/words-url-recorder.desktop" > "$apps/words-url-recorder.desktop"
{
	echo "[Default Applications]"
	for scheme in http https mailto; do
		echo "x-scheme-handler/$scheme=words-url-recorder.desktop"
	done
} > "$config/mimeapps.list"
